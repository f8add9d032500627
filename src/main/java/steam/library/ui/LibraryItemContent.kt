/*
 * Renders the body of the Steam library screen for one SteamDestination by choosing the matching
 * screen composable and feeding it values read from the shared RalleDexUiState. The caller builds
 * a LibraryItemContent with the current destination, an optional game and account, the view model
 * and several MutableState holders, then calls it from composition with the scaffold padding.
 * Callbacks from the inner screens change those shared holders through the small private helpers
 * above the class, or call view model methods such as refresh, load and closeGame. A page that
 * lacks a required account, target or game renders nothing. For game data and screenshots, it also
 * clears its holder in an effect.
 */
package steam.library.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.account.Account
import app.backup.PasswordStore
import app.vault2.DecryptedEntry as SyncEvent
import steam.library.RegionalWidgetViewModel
import steam.library.SteamGame
import steam.library.RalleDexUiState
import steam.gamedata.steamTarget
import steam.gamedata.ui.SteamGameDataWebScreen
import steam.screenshots.screenshotsTarget
import steam.screenshots.ui.SteamGameScreenshotsScreen
import velvirel.SteamProfileViewerTarget
import achievement.comparison.ui.SteamProfileViewerScreen
import steam.ui.pullToRefresh
import raltatix.ru.monica.steam.workshop.SteamWorkshopScreen

/**
 * Each helper passes a fixed value or the game's appId, together with the holder it receives, to a
 * write function; which holder changes depends only on the argument chosen at the call site in
 * invoke.
 */
private fun setFlagOn(state: MutableState<Boolean>) {
    writeFlag(state, true)
}

private fun setFlagOff(state: MutableState<Boolean>) {
    writeFlag(state, false)
}

private fun selectEntry(viewModel: RegionalWidgetViewModel, game: SteamGame) {
    viewModel.select(game)
}

/**
 * Writes true through writeReloadFlag before calling load, so the flag is already set when loading
 * starts; the game page's default-tab callback goes through here.
 */
private fun selectAndReload(viewModel: RegionalWidgetViewModel, game: SteamGame, reloadFlag: MutableState<Boolean>) {
    writeReloadFlag(reloadFlag, true)
    viewModel.load(game)
}

private fun setSelectedId(selectedId: MutableState<Int?>, game: SteamGame) {
    writeSelectedId(selectedId, game.appId)
}

private fun clearSelectedId(selectedId: MutableState<Int?>) {
    writePendingId(selectedId, null)
}

private fun setDefaultId(defaultId: MutableState<Int?>, game: SteamGame) {
    writeDefaultId(defaultId, game.appId)
}

private fun setPendingId(pendingId: MutableState<Int?>, game: SteamGame) {
    writePendingId(pendingId, game.appId)
}

private fun clearDefaultId(defaultId: MutableState<Int?>) {
    writeSelectedId(defaultId, null)
}

private fun clearPendingId(pendingId: MutableState<Int?>) {
    writeDefaultId(pendingId, null)
}

/**
 * Stores false through writeFlagLatched rather than writeFlag; the Account page's refresh callback
 * uses it.
 */
private fun setFlagOffLatched(flag: MutableState<Boolean>) {
    writeFlagLatched(flag, false)
}

/**
 * The MutableState parameters are shared with the caller, so writes made by the callbacks built
 * here are seen by every other reader of those holders in the composition.
 */
internal class LibraryItemContent(
    private val destination: SteamDestination,
    private val game: SteamGame?,
    private val account: Account?,
    private val selectedId: MutableState<Int?>,
    private val viewModel: RegionalWidgetViewModel,
    private val reloadFlag: MutableState<Boolean>,
    private val onGameClick: (String) -> Unit,
    private val pendingId: MutableState<Int?>,
    private val defaultId: MutableState<Int?>,
    private val onOpenUrl: (String) -> Unit,
    private val screenState: State<RalleDexUiState>,
    private val flagOn: MutableState<Boolean>,
    private val menuFlag: MutableState<Boolean>,
    private val refreshFlag: MutableState<Boolean>,
) {
    /**
     * Called as content(padding) from composition; each page gets fillMaxWidth plus this padding
     * on its modifier.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Overview and Account are matched by equality and the rest by type, so appId or steamId
        // can be read from destination through smart casts.
        when (destination) {
            SteamDestination.Overview -> {
                // The refresh indicator follows the syncing field of the library state; the
                // refresh lambda is remembered per view model, so the same instance is passed
                // across recompositions.
                pullToRefresh(
                    isRefreshing = readLibraryState(screenState).syncing,
                    onRefresh = remember(viewModel) { { viewModel.refresh() } },
                    modifier = Modifier.fillMaxWidth().padding(padding),
                    pullToRefreshEnabled = true,
                ) {
                    RalleDexOverview(viewModel, flagOn, screenState, refreshFlag)
                }
            }

            SteamDestination.Account -> {
                val context = LocalContext.current
                // Keyed on context, so one PasswordStore is kept while the context stays the same;
                // it is built from the application context, not the activity's.
                val passwordStore = remember(context) {
                    PasswordStore(context.applicationContext)
                }
                // collectAsState starts from a default SyncEvent and updates each time the store's
                // flow emits.
                val state by passwordStore.state.collectAsState(initial = SyncEvent())
                // Without an account nothing is drawn, although the password store above is still
                // created and collected.
                if (account != null) {
                    // onRefresh writes false to flagOn, onLogin writes true to menuFlag, and
                    // onRetry is the bound refreshLibrary reference, each remembered per holder or
                    // view model.
                    renderGameDetails(
                        account = account,
                        ownedGames = readLibraryState(screenState).ownedGames,
                        history = readLibraryState(screenState).history,
                        online = readLibraryState(screenState).online,
                        syncing = readLibraryState(screenState).syncing,
                        failure = readLibraryState(screenState).failure,
                        state = state,
                        onRefresh = remember(flagOn) { { setFlagOffLatched(flagOn) } },
                        onLogin = remember(menuFlag) { { setFlagOn(menuFlag) } },
                        onGameClick = onGameClick,
                        onRetry = remember(viewModel) { viewModel::refreshLibrary },
                        modifier = Modifier.fillMaxWidth().padding(padding),
                    )
                }
            }

            is SteamDestination.Profile -> {
                if (account != null) {
                    // fallbackName uses displayName unless it is empty or only whitespace; for
                    // example, displayName " " with accountName "gamer" gives "gamer".
                    val profileTarget = SteamProfileViewerTarget(
                        steamId = destination.steamId,
                        fallbackName = account.displayName.ifBlank { account.accountName },
                    )
                    // Going back writes false to menuFlag, the same flag the Account page's login
                    // callback sets to true.
                    SteamProfileViewerScreen(
                        viewerAccount = account,
                        target = profileTarget,
                        onNavigateBack = remember(menuFlag) { { setFlagOff(menuFlag) } },
                        modifier = Modifier.fillMaxWidth().padding(padding),
                    )
                }
            }

            is SteamDestination.Game -> {
                // A game passed in takes priority; otherwise the owned games list is searched by
                // the destination's appId.
                val selectedGame = game ?: readLibraryState(screenState).ownedGames?.games
                    ?.find { it.appId == destination.appId }
                // If ownedGames or its games list is null, or no entry has that appId, nothing is
                // drawn.
                if (selectedGame != null) {
                    // Both targets come from the account's steamId, which is null without an
                    // account, and the chosen appId; either may be null and is passed on as it is.
                    val target = steamTarget(account?.steamId, selectedGame.appId)
                    val scrapTarget = screenshotsTarget(account?.steamId, selectedGame.appId)
                    // onBack and onClose both call closeGame. The media, discussions and workshop
                    // tab callbacks pass the game to the setters with pendingId, defaultId and
                    // selectedId in turn; each is rebuilt only when its holder or the game
                    // changes.
                    renderGameInfo(
                        game = selectedGame,
                        libraryTitle = readLibraryState(screenState).ownedGames?.title ?: "",
                        steamTarget = target,
                        scrapTarget = scrapTarget,
                        details = readLibraryState(screenState).details,
                        installed = readLibraryState(screenState).installed,
                        updated = readLibraryState(screenState).updated,
                        failure = readLibraryState(screenState).detailsFailure,
                        onBack = remember(viewModel) { viewModel::closeGame },
                        onClose = remember(viewModel) { viewModel::closeGame },
                        onDefaultTab = remember(reloadFlag, viewModel, selectedGame) {
                            { selectAndReload(viewModel, selectedGame, reloadFlag) }
                        },
                        onGameClick = onGameClick,
                        onMediaTab = remember(pendingId, selectedGame) { { setSelectedId(pendingId, selectedGame) } },
                        onDiscussionsTab = remember(defaultId, selectedGame) { { setDefaultId(defaultId, selectedGame) } },
                        onWorkshopTab = remember(selectedId, selectedGame) { { setPendingId(selectedId, selectedGame) } },
                        modifier = Modifier.fillMaxWidth().padding(padding),
                        priceLoading = readLibraryState(screenState).isPriceLoading,
                        priceError = readLibraryState(screenState).priceError,
                        onRetryPrices = { viewModel.loadPrices(selectedGame) },
                    )
                }
            }

            is SteamDestination.GameData -> {
                // steamTarget may return null, and the page opens only when both the account and
                // the target exist.
                val dataTarget = steamTarget(account?.steamId, destination.appId)
                if (account != null && dataTarget != null) {
                    // Closing the page calls clearDefaultId with pendingId, the same call the
                    // effect below makes when the page cannot be shown.
                    SteamGameDataWebScreen(
                        page = dataTarget,
                        account = account,
                        onPlatformViewVisibilityChanged = {},
                        onClose = remember(pendingId) { { clearDefaultId(pendingId) } },
                        modifier = Modifier.fillMaxWidth().padding(padding),
                    )
                } else {
                    // Nothing to show for this app: leave the game data page
                    LaunchedEffect(destination.appId, account?.steamId) {
                        // LaunchedEffect runs this after composition, once per appId and steamId
                        // pair, instead of on every recomposition of this branch.
                        clearDefaultId(pendingId)
                    }
                }
            }

            is SteamDestination.Screenshots -> {
                // Uses the same target rules as the game data page, but with screenshotsTarget.
                val shotsTarget = screenshotsTarget(account?.steamId, destination.appId)
                // Same lookup as the Game page: the passed game first, then the owned games list
                // by appId; the screen needs its name.
                val shotsGame = game ?: readLibraryState(screenState).ownedGames?.games
                    ?.find { it.appId == destination.appId }
                // Account, target and game must all be non-null; if any is missing, the else
                // branch runs instead.
                if (account != null && shotsTarget != null && shotsGame != null) {
                    SteamGameScreenshotsScreen(
                        page = shotsTarget,
                        account = account,
                        gameName = shotsGame.name,
                        onBack = remember(defaultId) { { clearPendingId(defaultId) } },
                        modifier = Modifier.fillMaxWidth().padding(padding),
                    )
                } else {
                    // Nothing to show for this app: leave the screenshots page
                    LaunchedEffect(destination.appId, account?.steamId) {
                        // Calls clearPendingId with defaultId, matching the back action, once for
                        // each appId and steamId pair.
                        clearPendingId(defaultId)
                    }
                }
            }

            is SteamDestination.Workshop -> {
                // Always rendered, even with a null account. gameName is empty when no game was
                // passed, because the owned games list is not searched here. Going back calls
                // clearSelectedId with selectedId.
                SteamWorkshopScreen(
                    appId = destination.appId,
                    gameName = game?.name ?: "",
                    account = account,
                    databasePath = readLibraryState(screenState).databaseLocation,
                    onBack = remember(selectedId) { { clearSelectedId(selectedId) } },
                    modifier = Modifier.fillMaxWidth().padding(padding),
                )
            }
        }
    }
}
