/*
 * Renders the notification at a given index as a card; its action handler is built from that item,
 * the selection callback and the shared selection state.
 */
package steam.notifications.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import steam.notifications.domain.NotificationItem

class IndexedItemContent(
    private val items: List<NotificationItem>,
    private val onSelect: Function1<Any, Unit>,
    private val state: MutableState<NotificationItem?>,
) : ComposableIndexedItem {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // Keyed on item and onSelect only, so the handler is rebuilt just when either changes.
        val handler = remember(item, onSelect) { ActionSelectHandler(item, onSelect, state) }
        ProtoField.NotificationCard(item = item, onSelectAction = handler)
    }
}
