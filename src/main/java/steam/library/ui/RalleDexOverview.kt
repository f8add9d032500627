package steam.library.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import app.steam.filter.LibraryFilterSelection
import app.steam.filter.filterGames
import steam.library.RalleDexUiState
import steam.library.RegionalWidgetViewModel
import steam.library.SteamGame

/** The library top bar's search text, which the overview list below it applies. */
internal val LocalLibrarySearch = compositionLocalOf { mutableStateOf("") }

/** Whether the top bar's search and filter panel is open: the filter and sort chips show with it. */
internal val LocalLibraryFiltersShown = compositionLocalOf { false }

/**
 * The library overview list: the account summary (tapping it calls [onRequestRefresh], which opens
 * the account page), the achievement sync status, the filter and sort chips (while the search is open), then the games
 * matching [query] and the filters in the chosen order, or the empty/failure state when there are
 * none. Tapping a game opens it.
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
    val filter = remember { mutableStateOf(LibraryFilterSelection()) }
    val filtersShown = LocalLibraryFiltersShown.current
    val games = remember(snapshot, query, filter.value) {
        filterGames(snapshot?.games.orEmpty(), query, filter.value, System.currentTimeMillis() / 1000L)
    }
    LazyColumn(modifier = modifier) {
        if (snapshot != null) {
            item(key = "summary") { RalleDexItemContent(state, snapshot, onRequestRefresh, screenState)(this) }
        }
        item(key = "sync") { RalleDexSectionHeader(state, onSyncAchievements)(this) }
        if (snapshot != null && filtersShown) {
            item(key = "filters") { RalleDexFilterBar(RalleDexGameSection(filter.value) { filter.value = it })(this) }
        }
        if (games.isEmpty()) {
            item(key = "empty") { RalleDexEmptyState(state, onRefreshLibrary)(this) }
        }
        items(games.size, key = { index -> games[index].appId }) { index ->
            GameItemsContent(games, onOpenGame)(this, index)
        }
    }
}

/** The overview page of the library: the first commit's pull-to-refresh content with the top bar's search; its summary card opens the account page. */
@Composable
internal fun RalleDexOverview(
    viewModel: RegionalWidgetViewModel,
    accountPageFlag: MutableState<Boolean>,
    screenState: State<RalleDexUiState>,
    refreshFlag: MutableState<Boolean>,
) {
    Box { with(PullToRefreshContent(viewModel, accountPageFlag, screenState, LocalLibrarySearch.current)) { renderPullToRefresh() } }
}
