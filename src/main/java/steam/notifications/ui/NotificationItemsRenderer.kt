/*
 * Draws one gift item of a lazy list by index. It derives the item's selection flags from the
 * shared notification state and hands the row to ProtoField.renderNotificationItem.
 */
package steam.notifications.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import steam.gift.SteamGiftAction
import steam.gift.SteamGiftItem
import steam.notifications.domain.SteamNotificationState

class NotificationItemsRenderer(
    private val items: List<SteamGiftItem>,
    private val state: SteamNotificationState,
    private val enabled: Boolean,
    private val onAction: (SteamGiftItem, SteamGiftAction) -> Unit,
    private val onSelect: () -> Unit
) {
    @Composable
    fun renderIndexed(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // With selectedItemId equal to item.id, isSelected is true and isEmpty false. With null it
        // is the reverse, and with another id both are false.
        val isSelected = state.selectedItemId == item.id
        val isEmpty = state.selectedItemId == null
        // Remembered per onAction and item, so the row's action callback keeps the same instance
        // across recompositions.
        val actionHandler = remember(onAction, item) { ActionDispatcher(onAction, item) }
        ProtoField.renderNotificationItem(
            item = item,
            selected = isSelected,
            isEmpty = isEmpty,
            enabled = enabled,
            onAction = actionHandler,
            onSelect = onSelect
        )
    }
}
