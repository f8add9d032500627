/*
 * Turns a list index into the key of the item there.
 */
package steam.notifications.ui

class ItemKeyMapper(
    private val keyOf: Function1<Any?, Any?>,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? = keyOf(items[p1])
}
