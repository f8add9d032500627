package steam.library.ui

import androidx.activity.compose.BackHandler
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.flow.map
import raltatix.ru.monica.steam.data.DatabaseLocation
import raltatix.ru.monica.steam.data.SteamSessionRepository
import steam.library.RegionalWidgetViewModel
import steam.ui.drawSheet

/**
 * The Library page: the selected Steam account's games with the library top bar on the overview,
 * and the pages opened from it (the account page, a friend's profile, a game, its game data,
 * screenshots and workshop), each left again through its own back action.
 * The top bar's first action opens the account sheet, which picks the account shown and where the
 * accounts are kept (the device or an MDBX database), or adds one.
 */
@Composable
fun RalleDexScreen(
    onNavigateBack: () -> Unit,
    showBackButton: Boolean,
    onOpenSettings: () -> Unit,
    onOpenSteamAccounts: () -> Unit,
    onAddAccount: () -> Unit,
    onInputFocusChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    onOpenStoreApp: (Int) -> Unit,
) {
    val context = LocalContext.current
    val uriHandler = LocalUriHandler.current
    val sessionRepository = remember(context) { SteamSessionRepository.getInstance(context) }
    val viewModel: RegionalWidgetViewModel = viewModel(
        factory = remember(context, sessionRepository) {
            RegionalWidgetViewModel.provideFactory(context, sessionRepository.stateFlow.map { it.accounts }, sessionRepository.stateFlow)
        },
    )
    val screenState = viewModel.uiState.collectAsState()
    val search = remember { mutableStateOf("") }
    val filtersShown = remember { mutableStateOf(false) }
    val refreshRequested = remember { mutableStateOf(false) }
    // The top bar's first action opens the account sheet: the accounts, and where they are kept (the device or an MDBX database).
    val accountSheet = remember { mutableStateOf(false) }
    val accountPageOpen = remember { mutableStateOf(false) }
    val profileOpen = remember { mutableStateOf(false) }
    // The app id whose workshop, game data or screenshots page is open.
    val workshopAppId = remember { mutableStateOf<Int?>(null) }
    val gameDataAppId = remember { mutableStateOf<Int?>(null) }
    val screenshotsAppId = remember { mutableStateOf<Int?>(null) }

    // The game page's reload asks for a library refresh through this flag.
    LaunchedEffect(refreshRequested.value) {
        if (refreshRequested.value) {
            refreshRequested.value = false
            viewModel.refreshLibrary()
        }
    }

    val state = screenState.value
    val account = state.selectedAccount
    val game = state.selectedGame
    val destination = when {
        workshopAppId.value != null -> SteamDestination.Workshop(workshopAppId.value!!)
        screenshotsAppId.value != null -> SteamDestination.Screenshots(screenshotsAppId.value!!)
        gameDataAppId.value != null -> SteamDestination.GameData(gameDataAppId.value!!)
        game != null -> SteamDestination.Game(game.appId)
        profileOpen.value && account != null -> SteamDestination.Profile(account.steamId)
        accountPageOpen.value -> SteamDestination.Account
        else -> SteamDestination.Overview
    }

    // Back leaves a game page and the account page as their own back does.
    BackHandler(destination is SteamDestination.Game) { viewModel.closeGame() }
    BackHandler(destination == SteamDestination.Account) { accountPageOpen.value = false }

    Scaffold(
        modifier = modifier,
        topBar = {
            LibraryBody(
                destination, search, filtersShown, showBackButton, onNavigateBack, accountSheet, viewModel,
                onOpenSteamAccounts, onOpenSettings, account, screenState, context,
            ).renderContent()
        },
    ) { padding ->
        CompositionLocalProvider(LocalLibrarySearch provides search, LocalLibraryFiltersShown provides filtersShown.value) { LibraryItemContent(
            destination, game, account, workshopAppId, viewModel, refreshRequested,
            { appId -> appId.toIntOrNull()?.let(onOpenStoreApp) },
            gameDataAppId, screenshotsAppId, { url -> uriHandler.openUri(url) }, screenState, accountPageOpen,
            profileOpen, accountSheet,
        )(padding) }
    }
    if (accountSheet.value) {
        val session = sessionRepository.stateFlow.collectAsState().value
        val close = { accountSheet.value = false }
        drawSheet(
            state.accounts, state.selectedAccountId, state.databaseLocation ?: DatabaseLocation.LocalLocation.INSTANCE, state.mdbxDatabases,
            session.loaded, session.error, sessionRepository::setSource, { id -> close(); viewModel.selectAccount(id) }, onAddAccount,
            sessionRepository::reload, close,
        )
    }
}
