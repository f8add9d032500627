/*
 * Turns a list index into a content type by applying mapper to items[index].
 */
package steam.store.ui

class ItemTypeMapper(
    private val mapper: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = mapper.invoke(items[index])
}
