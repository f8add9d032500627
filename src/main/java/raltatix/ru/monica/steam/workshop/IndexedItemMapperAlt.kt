/*
 * Maps an index to a value by reading that list element and passing it to the mapper.
 */
package raltatix.ru.monica.steam.workshop

import steam.workshop.WorkshopItem

private class IndexedItemMapperAlt(
    private val items: List<WorkshopItem>,
    private val mapper: (WorkshopItem) -> Any?,
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? = mapper(items[p1])
}
