package store

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.gift.StoreViewModel
import app.zenlazo.StoreGameShare
import raltatix.ru.monica.steam.data.SteamSessionRepository
import steam.store.domain.SteamStoreCollectionTab
import steam.store.ui.ClearStoreFiltersRef
import steam.store.ui.OpenCartRef
import steam.store.ui.OpenDetailByIndexRef
import steam.store.ui.OpenFamilyViewUnlockRef
import steam.store.ui.OpenStoreWebRef
import steam.store.ui.SearchRef
import steam.store.ui.SelectCollectionTabRef
import steam.store.ui.UpdateQueryRef
import steam.store.ui.WelneRexHomeActions
import steam.store.ui.WelneRexHomePageSingletons
import steam.store.ui.WelneRexNavigationDrawer

/**
 * The Store page: the store home of the selected Steam account with its top bar (drawer menu,
 * filters, cart), the catalog sections (placeholders while they load), and the drawer of browse
 * pages and collections. A link handed over by the shell (an app id, a store URL or a search) is
 * opened once and then consumed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SteamStoreScreen(
    showBackButton: Boolean,
    onNavigateBack: (() -> Unit)?,
    onOpenSettings: () -> Unit,
    onOpenSteam: () -> Unit,
    onAddAccount: () -> Unit,
    onShareToChat: (String, StoreGameShare) -> Unit,
    initialAppId: Int?,
    onInitialAppIdConsumed: () -> Unit,
    initialUrl: String?,
    onInitialUrlConsumed: () -> Unit,
    initialSearch: String?,
    onInitialSearchConsumed: () -> Unit,
    onInputFocusChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    storeViewModel: StoreViewModel? = null,
) {
    val context = LocalContext.current
    val viewModel = storeViewModel ?: viewModel(
        factory = remember(context) {
            StoreViewModel.provideFactory(context, SteamSessionRepository.getInstance(context))
        },
    )
    val state by viewModel.state.collectAsState()
    var drawerOpen by rememberSaveable { mutableStateOf(false) }

    LaunchedEffect(initialAppId) {
        val appId = initialAppId ?: return@LaunchedEffect
        OpenDetailByIndexRef(viewModel)(appId)
        onInitialAppIdConsumed()
    }
    LaunchedEffect(initialUrl) {
        val url = initialUrl ?: return@LaunchedEffect
        OpenStoreWebRef(viewModel)(url)
        onInitialUrlConsumed()
    }
    LaunchedEffect(initialSearch) {
        val query = initialSearch ?: return@LaunchedEffect
        UpdateQueryRef(viewModel)(query)
        SearchRef(viewModel)()
        onInitialSearchConsumed()
    }

    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = WelneRexHomePageSingletons.topBarTitle,
                navigationIcon = {
                    if (showBackButton && onNavigateBack != null) {
                        IconButton(onClick = onNavigateBack, content = WelneRexHomePageSingletons.navigationIcon)
                    }
                },
                actions = {
                    IconButton(onClick = { drawerOpen = true }, content = WelneRexHomePageSingletons.firstActionIcon)
                    IconButton(onClick = ClearStoreFiltersRef(viewModel)) {
                        BadgedBox(badge = {}, content = WelneRexHomePageSingletons.badgedIcon)
                    }
                    IconButton(onClick = OpenCartRef(viewModel), content = WelneRexHomePageSingletons.unlabeledIcon)
                },
            )
        },
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize()) {
            LazyColumn(contentPadding = padding, modifier = Modifier.fillMaxSize()) {
                if (state.catalogLoading) {
                    item(content = WelneRexHomePageSingletons.searchProgressItem)
                }
                item(content = WelneRexHomePageSingletons.firstSectionTextItem)
                item(content = WelneRexHomePageSingletons.firstSectionPlaceholderRow)
                item(content = WelneRexHomePageSingletons.firstSectionPlaceholderBlock)
                item(content = WelneRexHomePageSingletons.secondSectionTextItem)
                item(content = WelneRexHomePageSingletons.secondSectionPlaceholderRow)
                item(content = WelneRexHomePageSingletons.secondSectionPlaceholderBlock)
                if (state.familyLocked) {
                    item { Button(onClick = OpenFamilyViewUnlockRef(viewModel), content = WelneRexHomePageSingletons.primaryButtonContent) }
                }
                if (state.catalogError != null) {
                    item { Button(onClick = SearchRef(viewModel), content = WelneRexHomePageSingletons.secondaryButtonContent) }
                }
            }
        }
    }

    WelneRexNavigationDrawer(
        open = drawerOpen,
        actions = WelneRexHomeActions(
            onWallpaperEngine = { OpenDetailByIndexRef(viewModel)(WALLPAPER_ENGINE_APP_ID) },
            onHome = ClearStoreFiltersRef(viewModel),
            onTopRated = { OpenStoreWebRef(viewModel)("https://store.steampowered.com/search/?filter=topsellers") },
            onNewReleases = { OpenStoreWebRef(viewModel)("https://store.steampowered.com/explore/new/") },
            onSpecials = { OpenStoreWebRef(viewModel)("https://store.steampowered.com/specials") },
            onWishlist = { SelectCollectionTabRef(viewModel)(SteamStoreCollectionTab.WISHLIST) },
            onReviews = { SelectCollectionTabRef(viewModel)(SteamStoreCollectionTab.REVIEWS) },
            onCart = { SelectCollectionTabRef(viewModel)(SteamStoreCollectionTab.CART) },
            onProfile = onOpenSteam,
            onSignIn = onAddAccount,
            onSettings = onOpenSettings,
        ),
        onDismiss = { drawerOpen = false },
    )
}

private const val WALLPAPER_ENGINE_APP_ID = 431960
