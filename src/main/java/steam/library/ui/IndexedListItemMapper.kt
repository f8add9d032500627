/*
 * Turns an index into mapper applied to items at that index.
 */
package steam.library.ui

class IndexedListItemMapper(
    private val mapper: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? = mapper.invoke(items[p1])
}
