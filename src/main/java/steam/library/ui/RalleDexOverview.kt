package steam.library.ui

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import steam.library.RalleDexUiState
import steam.library.RegionalWidgetViewModel
import steam.library.SteamGame
import steam.library.entryOrder

/**
 * The library overview list: the account summary, the achievement sync status, then the games
 * matching [query] in smart order, or the empty/failure state when there are none. Tapping a game
 * opens it.
 */
@Composable
internal fun steamPullToRefresh(
    state: RalleDexUiState,
    query: String,
    onOpenGame: (SteamGame) -> Unit,
    onRequestRefresh: () -> Unit,
    onRefreshLibrary: () -> Unit,
    onSyncAchievements: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val snapshot = state.snapshot
    val screenState = rememberUpdatedState(state)
    val games = remember(snapshot, query) {
        val needle = query.trim()
        snapshot?.games.orEmpty()
            .filter { needle.isEmpty() || it.name.contains(needle, ignoreCase = true) }
            .sortedWith(entryOrder(System.currentTimeMillis() / 1000L))
    }
    LazyColumn(modifier = modifier) {
        if (snapshot != null) {
            item(key = "summary") { RalleDexItemContent(state, snapshot, onRequestRefresh, screenState)(this) }
        }
        item(key = "sync") { RalleDexSectionHeader(state, onSyncAchievements)(this) }
        if (games.isEmpty()) {
            item(key = "empty") { RalleDexEmptyState(state, onRefreshLibrary)(this) }
        }
        items(games.size, key = { index -> games[index].appId }) { index ->
            GameItemsContent(games, onOpenGame)(this, index)
        }
    }
}

/** The overview page of the library, driven by the view model; the account page flag is the page's, not the list's. */
@Composable
internal fun RalleDexOverview(
    viewModel: RegionalWidgetViewModel,
    accountPageFlag: MutableState<Boolean>,
    screenState: State<RalleDexUiState>,
    refreshFlag: MutableState<Boolean>,
) {
    steamPullToRefresh(
        state = screenState.value,
        query = "",
        onOpenGame = viewModel::openGame,
        onRequestRefresh = { refreshFlag.value = true },
        onRefreshLibrary = viewModel::refreshLibrary,
        onSyncAchievements = { viewModel.syncAchievementProgress() },
    )
}
