/*
 * Click handler for a content card: it clears the shared selection, then passes the item's id to
 * onClick.
 */
package steam.notifications.ui

import androidx.compose.runtime.MutableState
import steam.notifications.domain.NotificationItem
import steam.notifications.domain.SteamNotificationContent

internal class ItemClickAction(
    private val onClick: Function1<Any?, Unit>,
    private val item: SteamNotificationContent,
    private val state: MutableState<NotificationItem?>,
) : () -> Unit {
    override fun invoke() {
        // Clearing first means onClick already sees a null selection.
        ProtoField.setSelection(state, null)
        onClick(item.id)
    }
}
