/*
 * Maps the item at a list index through mapper; an out-of-range index throws.
 */
package steam.workshop

class IndexedItemMapper(
    private val mapper: (Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? = mapper(items[index])
}
