/*
 * Renders one confirmation of a lazy list by index. The confirmation is looked up in items,
 * wrapped in a padded, full-width SelectableCard, and shown as checked when its id is in
 * selectedIds. Toggling the card runs onSelect with that confirmation, while a plain click does
 * nothing. The card body is ConfirmationCardContent, which gets the same selection set, permission
 * flag, callback and shared sync state.
 */
package steam.token.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.gestures.SelectableCard
import steam.SteamConfirmation

class LazyItemContent(
    private val items: List<SteamConfirmation>,
    private val selectedIds: Set<String>,
    private val onSelect: (SteamConfirmation) -> Unit,
    private val allowed: Boolean,
    private val syncState: MutableState<Boolean>
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    private fun renderItem(lazyItemScope: LazyItemScope, index: Int) {
        // The index comes from the lazy list and must be below items.size, or this lookup throws.
        val item = items[index]
        Box(
            modifier = Modifier.padding(start = 16.dp, top = 10.dp, end = 16.dp)
        ) {
            SelectableCard(
                onClick = SteamScreenHelpers.NoOpAction,
                onChange = InvokeCallbackAction(onSelect, item),
                checked = selectedIds.contains(item.getId()),
                modifier = Modifier.fillMaxWidth(),
                allowMultipleExpanded = false,
                content = ConfirmationCardContent(item, selectedIds, allowed, onSelect, syncState)
            )
        }
    }

    @Composable
    override fun invoke(p1: LazyItemScope, p2: Int) {
        renderItem(p1, p2)
    }
}
