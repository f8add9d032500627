/*
 * Lazy-list item that draws the whole notification list for the given state through
 * ProtoField.renderNotificationList.
 */
package steam.notifications.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import steam.notifications.domain.SteamNotificationState

internal class NotificationListItem(private val state: SteamNotificationState) {
    @Composable
    fun renderItem(scope: LazyItemScope) {
        ProtoField.renderNotificationList(state)
    }
}
