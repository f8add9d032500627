/*
 * Tap handler for one workshop item: in selection mode it selects the item by id, and otherwise it
 * downloads the item.
 */
package raltatix.ru.monica.steam.workshop

import androidx.compose.runtime.State
import steam.workshop.WorkshopItem
import steam.workshop.WorkshopViewModel

internal class ItemTapAction(
    private val viewModel: WorkshopViewModel,
    private val item: WorkshopItem,
    private val state: State<*>,
) : () -> Unit {
    override fun invoke() {
        // The state is read on each tap, so a mode change takes effect without rebuilding this
        // action.
        if (state.readUiState().isSelectionMode) viewModel.selectItem(item.id) else viewModel.downloadItem(item)
    }
}
