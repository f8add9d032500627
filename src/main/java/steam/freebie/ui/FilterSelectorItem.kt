/*
 * Renders the filter row for the current selection and passes each new choice to the view model's
 * setFilter, so the selection changes through the view model.
 */
package steam.freebie.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import model.ScreenState
import steam.accounts.ui.SteamAccountViewModel

internal class FilterSelectorItem(
    private val viewModel: SteamAccountViewModel,
    private val state: State<ScreenState>,
) {
    @Composable
    fun LazyItemScope.renderFilterSelector() {
        showFilterRow(currentState(state).selectedFilter(), viewModel::setFilter)
    }
}
