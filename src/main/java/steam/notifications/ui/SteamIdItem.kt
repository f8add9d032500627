/*
 * Renders an inventory item card from the notification's inventory item and the source's details;
 * the lazy item scope is not used.
 */
package steam.notifications.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import steam.notifications.domain.AchievementSource
import steam.notifications.domain.NotificationItem

internal class SteamIdItem(
    private val item: NotificationItem,
    private val source: AchievementSource,
) : ComposableItem {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        renderInventoryItemCard(item.inventoryItem, source.details)
    }
}
