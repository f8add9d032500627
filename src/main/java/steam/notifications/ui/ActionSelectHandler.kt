/*
 * Zero-argument click handler for one notification that first hands the state and item to
 * ProtoField.markItemRead, and only then passes item.id to onSelect.
 */
package steam.notifications.ui

import androidx.compose.runtime.MutableState
import steam.notifications.domain.NotificationItem

internal class ActionSelectHandler(
    private val item: NotificationItem,
    private val onSelect: (Any) -> Unit,
    private val state: MutableState<NotificationItem?>
) : () -> Unit {
    fun onAction() {
        ProtoField.markItemRead(state, item)
        onSelect(item.id)
    }

    override fun invoke() {
        onAction()
    }
}
