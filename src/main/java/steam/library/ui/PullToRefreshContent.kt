/*
 * Connects the library's pull-to-refresh area to the view model and shared state. The current
 * screen state and search text are read on each composition, and opening a game and refreshing the
 * library go straight to the view model.
 */
package steam.library.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import steam.library.RegionalWidgetViewModel
import steam.library.RalleDexUiState
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier

class PullToRefreshContent(private val viewModel: RegionalWidgetViewModel, private val refreshFlag: MutableState<Boolean>, private val screenState: State<RalleDexUiState>, private val searchState: MutableState<String>) {
    private fun searchText(): String = searchState.value.toString()
    private fun setRefreshingFlag() { refreshFlag.value = true }
    /**
     * The Boolean from syncAchievementProgress is not checked here, unlike in the top bar's toast.
     */
    private fun refreshIfStale() { viewModel.syncAchievementProgress() }

    @Composable fun BoxScope.renderPullToRefresh() { steamPullToRefresh(screenState.value, searchText(), viewModel::openGame, ::setRefreshingFlag, viewModel::refreshLibrary, ::refreshIfStale, Modifier.fillMaxSize()) }

}
