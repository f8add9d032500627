package raltatix.ru.monica.steam.workshop

import steam.workshop.WorkshopItem

private class IndexedItemMapper(
    private val items: List<WorkshopItem>,
    private val mapper: (WorkshopItem) -> Any?,
) : (Int) -> Any? {
    /**
     * Throws IndexOutOfBoundsException when p1 is outside 0 until items.size.
     */
    override fun invoke(p1: Int): Any? = mapper(items[p1])
}
