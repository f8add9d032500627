/*
 * Same as IndexedListItemMapper: index in, mapper of items[index] out.
 */
package steam.library.ui

class IndexedListItemMapperAlt(
    private val mapper: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? = mapper.invoke(items[p1])
}
