/*
 * Looks up items[index] and returns mapper's possibly null result.
 */
package steam.workshop

class ItemLookup(
    private val mapper: (Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? = mapper(items[index])
}
