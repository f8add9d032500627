package steam.library.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import steam.library.RegionalWidgetViewModel
import steam.library.RalleDexUiState
import w0.w_2
import w0.q1_2
import androidx.compose.ui.Modifier

class PullToRefreshContent(private val viewModel: RegionalWidgetViewModel, private val refreshFlag: MutableState<Boolean>, private val screenState: State<RalleDexUiState>, private val searchState: MutableState<String>) {
    private fun searchText(): String = searchState.value.toString()
    /**
     * Only sets the flag to true. It is never cleared here.
     */
    private fun setRefreshingFlag() { refreshFlag.value = true }
    /**
     * The sync result is discarded, so an unavailable sync shows nothing here.
     */
    private fun refreshIfStale() { viewModel.syncAchievementProgress() }

    @Composable fun w_2.renderPullToRefresh() { steamPullToRefresh(screenState.value, searchText(), viewModel::openGame, ::setRefreshingFlag, viewModel::refreshLibrary, ::refreshIfStale, q1_2.f(Modifier, 0.0f, 1, null)) }

}
