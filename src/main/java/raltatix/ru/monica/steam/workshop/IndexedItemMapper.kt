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

// Applies the transform to the list element at the given index.
class IndexedItemMapper(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Any?) -> Any? {
    fun mapAt(index: Int): Any? = transform(items[index])

    /**
     * A non-Number argument throws ClassCastException; 2.9 truncates to index 2.
     */
    override fun invoke(p1: Any?): Any? = mapAt((p1 as Number).toInt())
}
}
