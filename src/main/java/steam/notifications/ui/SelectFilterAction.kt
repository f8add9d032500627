/*
 * Click handler for one filter chip that passes the shared string state and the filter's enum name
 * to ProtoField.setFilter.
 */
package steam.notifications.ui

import androidx.compose.runtime.MutableState

internal class SelectFilterAction(
    private val filter: NotificationFilter,
    private val state: MutableState<String>
) : () -> Unit {
    fun selectFilter() {
        ProtoField.setFilter(state, filter.name)
    }

    override fun invoke() {
        selectFilter()
    }
}
