/*
 * Renders the top bar's two actions. The person button opens the sheet by setting sheetState to
 * true. The refresh button asks the view model for a forced refresh. Both click handlers are
 * remembered lambdas, and each button's enabled state is read again from the current screen state
 * on every composition.
 */
package steam.freebie.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import model.ScreenState
import steam.accounts.ui.SteamAccountViewModel

internal class TopBarContent(
    private val viewModel: SteamAccountViewModel,
    private val sheetState: MutableState<Boolean>,
    private val state: State<ScreenState>,
) {
    @Composable
    fun RowScope.renderTopBar() {
        // Remembered with no keys, so the lambda stays tied to the sheetState of the instance from
        // the first composition.
        val openSheetAction = remember { { openSheet(sheetState) } }
        // Enabled when either the loaded list or the pending freebie list is non-empty, so the
        // sheet can open when only pending freebies exist.
        IconButton(
            onClick = openSheetAction,
            enabled = currentState(state).freebies().isNotEmpty() || currentState(state).pendingFreebies().isNotEmpty(),
        ) {
            Icon(Icons.Default.Person, contentDescription = null)
        }
        // Keyed on viewModel, so passing a different view model rebuilds the lambda and refreshes
        // go to that view model.
        val refreshAction = remember(viewModel) { { refreshFreebies(viewModel) } }
        // Disabled while isRefreshing is true, so a new forced refresh cannot start while one is
        // running.
        IconButton(onClick = refreshAction, enabled = !currentState(state).isRefreshing()) {
            Icon(Icons.Default.Refresh, contentDescription = null)
        }
    }

    private fun openSheet(sheet: MutableState<Boolean>) {
        setFlag(sheet, true)
    }

    private fun refreshFreebies(target: SteamAccountViewModel) {
        target.refresh(force = true)
    }
}
