/*
 * Builds the library overview's top app bar in Compose, wiring the shared search text and filter
 * states into the bar's fields. A nested TopBarActions, built from the same states, view model,
 * account and screen state, renders two icon buttons and an overflow menu. Their enabled states
 * and labels are read from the screen state on each composition.
 */
package steam.library.ui

import android.content.Context
import app.account.Account
import app.ui.components.ExpressiveTopBar
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import steam.library.RalleDexUiState
import steam.library.RegionalWidgetViewModel
import steam.navigation.ui.SteamWindowChromeInsets
import steam.ui.PageOverflowAction
import steam.ui.steamPageOverflowMenu
import app.R.string as AppStrings
import androidx.compose.material3.IconButton
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.RowScope
import android.widget.Toast
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Sync
import androidx.compose.runtime.Composable

/**
 * The MutableState holders come from the caller, so writes made here reach every other reader of
 * those states.
 */
class LibraryBody(private val destination: SteamDestination, private val searchState: MutableState<String>, private val filterFlag: MutableState<Boolean>, private val showNavigation: Boolean, private val onBack: () -> Unit, private val refreshFlag: MutableState<Boolean>, private val viewModel: RegionalWidgetViewModel, private val onOverflowPrimary: () -> Unit, private val onOverflowSecondary: () -> Unit, private val account: Account?, private val screenState: State<RalleDexUiState>, private val context: Context) {
    private fun searchText(): String = searchState.value.toString()
    private fun updateSearchText(value: String) { searchState.value = value }
    private fun isFilterEnabled(): Boolean = filterFlag.value as Boolean
    private fun setFilterEnabled(value: Boolean) { filterFlag.value = value }

    @Composable internal fun renderContent() {
        // Only the Overview destination gets a top bar; any other destination composes nothing
        // here.
        if (destination !is SteamDestination.Overview) return
        // The back-navigation slot is filled only when showNavigation is true; otherwise null
        // leaves it empty.
        ExpressiveTopBar(stringResource(AppStrings.ralleDexTitle), searchText(), { updateSearchText(it) }, isFilterEnabled(), { setFilterEnabled(it) }, stringResource(AppStrings.ralleDexSearchHint), SteamWindowChromeInsets.steamWindowTopPadding(Modifier), if (showNavigation) { { TopBarNavigation(onBack) } } else null) { with(TopBarActions(refreshFlag, filterFlag, viewModel, onOverflowPrimary, onOverflowSecondary, account, screenState, context)) { renderTopBar() } }
    }

    class TopBarActions(private val refreshFlag: MutableState<Boolean>, private val filterFlag: MutableState<Boolean>, private val viewModel: RegionalWidgetViewModel, private val onOverflowPrimary: () -> Unit, private val onOverflowSecondary: () -> Unit, private val account: Account?, private val screenState: State<RalleDexUiState>, private val context: Context) {
        /**
         * Neither button handler sets its flag back to false.
         */
        private fun onFirstAction() { refreshFlag.value = true }
        private fun onSecondAction() { filterFlag.value = true }
        private fun showSyncToast() {
            // Read before the call, which may change it.
            val syncing = screenState.value.syncingAchievementProgress
            // The toast is picked in order: a false result from the sync call gives the
            // unavailable message. Otherwise, if syncing was already true before a successful
            // call, the active message is shown; if it was false, the plain sync message is shown.
            Toast.makeText(context, when { !viewModel.syncAchievementProgress() -> AppStrings.achievementSyncUnavailableToast; syncing -> AppStrings.achievementSyncActiveToast; else -> AppStrings.achievementSyncToast }, Toast.LENGTH_SHORT).show()
        }

        @Composable fun RowScope.renderTopBar() {
            // Enabled while accounts or mdbxDatabases has at least one entry; when both are empty,
            // the button is disabled.
            IconButton(onClick = ::onFirstAction, enabled = screenState.value.accounts.isNotEmpty() || screenState.value.mdbxDatabases.isNotEmpty(), content = ComposableLambdas.ErrorIcon)
            IconButton(onClick = ::onSecondAction, content = ComposableLambdas.WarningIcon)
            // The sync entry is enabled only when account and snapshot are both non-null, the
            // snapshot's accountId equals the account id, and no library load is running; a null
            // on either side yields false.
            steamPageOverflowMenu(screenState.value.loadingLibrary, { viewModel.refreshLibrary() }, onOverflowPrimary, onOverflowSecondary, listOf(PageOverflowAction(stringResource(if (screenState.value.syncingAchievementProgress) AppStrings.achievementSyncActiveLabel else AppStrings.achievementSyncLabel), Icons.Default.Sync, account?.let { a -> screenState.value.snapshot?.let { s -> s.accountId == a.id && !screenState.value.loadingLibrary } } ?: false, ::showSyncToast)))
        }
    }

}
