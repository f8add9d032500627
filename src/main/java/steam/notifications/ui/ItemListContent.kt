/*
 * Renders the content item at a given index as a card, wired to a click action that clears the
 * shared selection before reporting the item's id.
 */
package steam.notifications.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import steam.notifications.domain.NotificationItem
import steam.notifications.domain.SteamNotificationContent

class ItemListContent(
    private val items: List<SteamNotificationContent>,
    private val onClick: Function1<Any?, Unit>,
    private val state: MutableState<NotificationItem?>,
) : ComposableIndexedItem {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // Remembered per onClick and item, so recompositions reuse the same action.
        val click = remember(onClick, item) { ItemClickAction(onClick, item, state) }
        RecordStorage.NotificationContentCard(item, click)
    }
}
