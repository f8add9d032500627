/*
 * Turns a per-filter key function into the index-based key function a lazy list expects, by
 * reading filters[index].
 */
package steam.notifications.ui

class FilterKeyMapper(
    private val keyOf: (NotificationFilter) -> Any,
    private val filters: List<NotificationFilter>
) : (Int) -> Any {
    fun keyAt(index: Int): Any = keyOf(filters[index])

    override fun invoke(index: Int): Any = keyAt(index)
}
