/*
 * Turns a list index into the content type of the item there.
 */
package steam.notifications.ui

class ItemTypeMapper(
    private val typeOf: Function1<Any?, Any?>,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? = typeOf(items[p1])
}
