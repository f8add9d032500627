/*
 * Turns a per-filter content-type function into an index-based one for a lazy list; the result may
 * be null.
 */
package steam.notifications.ui

class FilterTypeMapper(
    private val typeOf: (NotificationFilter) -> Any?,
    private val filters: List<NotificationFilter>
) : (Int) -> Any? {
    fun typeAt(index: Int): Any? = typeOf(filters[index])

    override fun invoke(index: Int): Any? = typeAt(index)
}
