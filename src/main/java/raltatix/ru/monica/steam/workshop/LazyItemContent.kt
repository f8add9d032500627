/*
 * Renders one workshop item card per lazy-list index. It reads selection data from the UI state
 * that readUiState returns and wires the card's callbacks to the view model.
 */
package raltatix.ru.monica.steam.workshop

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.foundation.lazy.LazyItemScope
import steam.workshop.WorkshopItem
import steam.workshop.WorkshopViewModel
import steam.workshop.WorkshopUiState

private class LazyItemContent(
    private val state: State<WorkshopUiState>,
    private val viewModel: WorkshopViewModel,
    private val items: List<WorkshopItem>,
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(
        scope: LazyItemScope,
        idx: Int,
    ) {
        val item = items[idx]
        // isSelected follows the list-wide selectionMode flag, while isSubscribed checks whether
        // this item's id is among the selected ids.
        val isSelected = readUiState(state).selectionMode
        val isSubscribed = readUiState(state).selectedIds.contains(item.id)
        // Both callbacks are remembered, so recomposition reuses the same lambda until their keys
        // change.
        val onSelect = remember(viewModel, item) { { viewModel.toggleSelection(item.id) } }
        val onOpen = remember(state, viewModel, item) { { viewModel.openItem(item) } }
        WorkshopItemCardPublic(
            item = item,
            isSelected = isSelected,
            isSubscribed = isSubscribed,
            onSelect = onSelect,
            onOpen = onOpen,
        )
    }
}
