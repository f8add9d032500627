package store

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.R
import app.brabelor.ui.BrabeLorBrowserScreen
import app.gift.GiftStoreUiState
import app.gift.StoreViewModel
import app.model.filter.BrowseFilter
import app.model.filter.PriceFormatter
import app.model.filter.SteamCartItem
import app.send.SendError
import app.model.filter.WelneRexItem
import app.zenlazo.StoreGameShare
import raltatix.ru.monica.steam.data.SteamSessionRepository
import steam.store.domain.SteamStoreCollectionTab
import steam.store.domain.SteamWishlistItem
import steam.store.ui.CheckoutRef
import steam.store.ui.EditGiftRecipientRef
import steam.store.ui.OpenDetailByIndexRef2
import steam.store.ui.SteamNativeCartScreen
import app.model.filter.ListTab
import steam.store.ui.ClearStoreFiltersRef
import steam.store.ui.CloseCartRef
import steam.store.ui.CloseDetailRef
import steam.store.ui.CloseRegionalPricesRef
import steam.store.ui.RegionalPricesComposables
import steam.library.ui.RegionalPriceItem
import steam.library.ui.RegionalPriceSection
import steam.store.ui.CloseStoreWebRef
import steam.store.ui.FilterByDetailTagRef
import steam.store.ui.LoadMoreReviewsRef
import steam.store.ui.OpenCartRef
import steam.store.ui.OpenDetailByIndexRef
import steam.store.ui.OpenDetailItemRef
import steam.store.ui.OpenFamilyViewUnlockRef
import steam.store.ui.OpenStoreWebRef
import steam.store.ui.RemoveFromCartRef
import steam.store.ui.RetryDetailRef
import steam.store.ui.SearchRef
import steam.store.ui.SectionText
import steam.store.ui.SelectCollectionTabRef
import steam.store.ui.UpdateQueryRef
import steam.store.ui.OptionItem
import app.steam.purchase.OwnershipState
import androidx.compose.material3.AlertDialog
import androidx.compose.foundation.layout.heightIn
import steam.store.ui.ToggleItem
import steam.store.ui.ReviewItem
import steam.store.ui.DetailListItem
import app.model.filter.WelneRexDetailUiState
import hints.SteamStoreHintBadge
import repository.SyncEvent
import model.SteamStoreHintSettings
import welnerex.WelneRexIgnoreButton
import steam.store.ui.UpdateReviewFiltersRef
import steam.store.ui.reviewsSection
import steam.store.model.DatabaseRepository
import steam.store.ui.WelneRexDetailTextSection
import steam.store.ui.WelneRexHomeActions
import steam.store.ui.WelneRexHomePageSingletons
import steam.store.ui.WelneRexNavigationDrawer
import steam.store.ui.wishlistItemCard
import steam.store.ui.OpenPointsShopRef
import steam.store.ui.OpenAuthenticatedStoreWebRef
import steam.store.ui.PriceItem
import welnerex.purchase.ui.WelneRexFreeLicenseButton
import steam.store.ui.ClosePointsShopRef
import steam.points.ui.SteamPointsShopScreen
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import filtersheet.WelneRexAdvancedFilterSheetKt
import options.CatalogOptions

/**
 * The Store page: the store home of the selected Steam account with its top bar (drawer menu,
 * filters, cart), a search field, the browse list and the specials (placeholders while they load,
 * the error with a retry button when Steam can't be reached), a game's page with its reviews, the
 * cart, the points shop, and the drawer of browse pages and collections. Store web pages open in the
 * browser; those that need the account's login (checkout, Family View PIN) open in the app's browser with it. A link handed over by the shell (an app id, a store URL or
 * a search) is opened once and then consumed.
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
    // A store web page opens in the browser; one that needs the account's login (checkout, its reviews, the Family View
    // PIN page) opens in the app's own browser with the account's login cookie.
    val account = state.accounts.firstOrNull { it.id == state.selectedAccountId }?.takeIf { !it.steamLoginSecure.isNullOrBlank() }
    val signedInWeb = state.storeWebAuthenticated && account != null
    LaunchedEffect(state.storeWebUrl) {
        val url = state.storeWebUrl?.takeIf { !signedInWeb } ?: return@LaunchedEffect
        runCatching {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        CloseStoreWebRef(viewModel)()
    }
    BackHandler(enabled = state.detailAppId != null, onBack = CloseDetailRef(viewModel))
    BackHandler(enabled = state.detailAppId == null && state.cartOpen, onBack = CloseCartRef(viewModel))

    val webUrl = state.storeWebUrl
    if (webUrl != null && signedInWeb && account != null) {
        BrabeLorBrowserScreen(
            url = webUrl,
            sessionCookies = "steamLoginSecure=${account.steamLoginSecure}",
            accountId = account.steamId,
            sessionEnabled = true,
            onClose = CloseStoreWebRef(viewModel),
            modifier = modifier,
        )
    } else if (state.cartOpen && state.detailAppId == null) {
        StoreCartScreen(state, viewModel, modifier)
    } else Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = WelneRexHomePageSingletons.topBarTitle,
                navigationIcon = {
                    when {
                        state.detailAppId != null -> IconButton(onClick = CloseDetailRef(viewModel)) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.ICON_DESC_1))
                        }
                        showBackButton && onNavigateBack != null ->
                            IconButton(onClick = onNavigateBack, content = WelneRexHomePageSingletons.navigationIcon)
                    }
                },
                actions = {
                    IconButton(onClick = { drawerOpen = true }, content = WelneRexHomePageSingletons.firstActionIcon)
                    // The advanced filter sheet; the badge tells that the browse list is narrowed.
                    IconButton(onClick = viewModel::openFilterSheet) {
                        BadgedBox(badge = { if (state.options != CatalogOptions()) Badge() }, content = WelneRexHomePageSingletons.badgedIcon)
                    }
                    IconButton(onClick = OpenCartRef(viewModel)) {
                        BadgedBox(badge = { if (state.cart.isNotEmpty()) Badge { Text(state.cart.size.toString()) } }) {
                            WelneRexHomePageSingletons.unlabeledIcon()
                        }
                    }
                },
            )
        },
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize()) {
            when {
                state.detailAppId != null -> StoreDetailPane(state, viewModel, padding)
                else -> StoreHomePane(state, viewModel, padding, onInputFocusChange)
            }
        }
    }

    // The drawer opens itself when it enters the composition and leaves it through onDismiss; its `open` disables Sign in.
    if (drawerOpen) WelneRexNavigationDrawer(
        open = state.selectedAccountId != null,
        actions = WelneRexHomeActions(
            onWallpaperEngine = { OpenDetailByIndexRef(viewModel)(WALLPAPER_ENGINE_APP_ID) },
            onHome = ClearStoreFiltersRef(viewModel),
            onTopRated = { viewModel.selectFilter(BrowseFilter.TOP_SELLERS) },
            onNewReleases = { viewModel.selectFilter(BrowseFilter.NEW_RELEASES) },
            onSpecials = { viewModel.selectFilter(BrowseFilter.SPECIALS) },
            onWishlist = { SelectCollectionTabRef(viewModel)(SteamStoreCollectionTab.WISHLIST) },
            onReviews = { SelectCollectionTabRef(viewModel)(SteamStoreCollectionTab.REVIEWS) },
            onCart = { SelectCollectionTabRef(viewModel)(SteamStoreCollectionTab.CART) },
            onPointsShop = OpenPointsShopRef(viewModel),
            onProfile = onOpenSteam,
            onSignIn = onAddAccount,
            onSettings = onOpenSettings,
        ),
        onDismiss = { drawerOpen = false },
    )

    if (state.filterSheetOpen) WelneRexAdvancedFilterSheetKt.WelneRexAdvancedFilterSheet(
        initialFilters = state.options,
        metadata = state.filterMetadata,
        loading = state.filterMetadataLoading,
        currencyCode = state.currencyCode,
        onReload = viewModel::reloadFilterMetadata,
        onApply = viewModel::applyCatalogOptions,
        onDismiss = viewModel::closeFilterSheet,
    )
    if (state.giftState.pickerOpen) GiftRecipientDialog(state, viewModel)
    // The account's Steam Points Shop, over the store.
    if (state.pointsShopOpen) Dialog(onDismissRequest = ClosePointsShopRef(viewModel), properties = DialogProperties(usePlatformDefaultWidth = false)) {
        SteamPointsShopScreen(state.accounts.firstOrNull { it.id == state.selectedAccountId }, ClosePointsShopRef(viewModel))
    }
}

/** Who a cart line goes to: the account itself or one of its Steam friends. */
@Composable
private fun GiftRecipientDialog(state: GiftStoreUiState, viewModel: StoreViewModel) {
    val gift = state.giftState
    AlertDialog(
        onDismissRequest = viewModel::closeGiftPicker,
        title = { Text(stringResource(R.string.store_gift_title)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                if (gift.loading || gift.refreshing) LinearProgressIndicator(Modifier.fillMaxWidth())
                if (gift.failure != null) Text(stringResource(R.string.store_gift_failed), color = MaterialTheme.colorScheme.error)
                LazyColumn(modifier = Modifier.heightIn(max = 360.dp)) {
                    items(gift.friends, key = { it.steamId64 }) { friend ->
                        TextButton(onClick = { viewModel.setGiftRecipient(friend.steamId64) }, modifier = Modifier.fillMaxWidth()) {
                            Text(friend.name.ifBlank { friend.steamId64 }, modifier = Modifier.fillMaxWidth(), maxLines = 1, overflow = TextOverflow.Ellipsis)
                        }
                    }
                }
            }
        },
        confirmButton = { TextButton(onClick = { viewModel.setGiftRecipient(null) }) { Text(stringResource(R.string.store_gift_self)) } },
        dismissButton = { TextButton(onClick = viewModel::refreshGiftFriends, enabled = !gift.loading) { Text(stringResource(R.string.secondaryButtonLabel)) } },
    )
}

/** The store home: search field, browse list (or search results) and the specials. */
@Composable
private fun StoreHomePane(
    state: GiftStoreUiState,
    viewModel: StoreViewModel,
    padding: PaddingValues,
    onInputFocusChange: (Boolean) -> Unit,
) {
    val page = state.catalogPage
    val searching = state.query.isNotBlank() && page != null
    val chosen = filterLabels(state)
    LazyColumn(contentPadding = padding, modifier = Modifier.fillMaxSize()) {
        item {
            OutlinedTextField(
                value = state.query,
                onValueChange = UpdateQueryRef(viewModel),
                singleLine = true,
                placeholder = { Text(stringResource(R.string.store_search_hint)) },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = { SearchRef(viewModel)() }),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .onFocusChanged { onInputFocusChange(it.isFocused) },
            )
        }
        if (chosen.isNotEmpty()) item { WelneRexAdvancedFilterSheetKt.WelneRexTagBadges(chosen, Modifier.padding(horizontal = 16.dp)) }
        if (state.catalogLoading) {
            item(content = WelneRexHomePageSingletons.searchProgressItem)
        }
        if (state.familyLocked) {
            item { Button(onClick = OpenFamilyViewUnlockRef(viewModel), modifier = Modifier.padding(horizontal = 16.dp), content = WelneRexHomePageSingletons.primaryButtonContent) }
        }
        if (state.catalogError != null) {
            item {
                Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(state.catalogError, color = MaterialTheme.colorScheme.error)
                    Button(onClick = SearchRef(viewModel), content = WelneRexHomePageSingletons.secondaryButtonContent)
                }
            }
        }
        item(content = if (searching) WelneRexHomePageSingletons.searchTitleItem else WelneRexHomePageSingletons.firstSectionTextItem)
        if (page == null) {
            item(content = WelneRexHomePageSingletons.firstSectionPlaceholderRow)
            item(content = WelneRexHomePageSingletons.firstSectionPlaceholderBlock)
        } else if (page.items.isEmpty()) {
            item { Text(stringResource(R.string.store_catalog_empty), modifier = Modifier.padding(16.dp)) }
        } else {
            storeItems(page.items, state, viewModel)
            if (page.nextStart != null) {
                item(key = "more:${page.nextStart}") {
                    // Reaching the end of the list loads its next page.
                    LaunchedEffect(page.nextStart) { viewModel.loadMore() }
                    if (state.catalogLoadingMore) LinearProgressIndicator(Modifier.fillMaxWidth().padding(16.dp))
                }
            }
        }
        if (!searching) {
            item(content = WelneRexHomePageSingletons.secondSectionTextItem)
            val specials = state.storeDetails?.home?.sections?.get(BrowseFilter.SPECIALS)
            if (specials.isNullOrEmpty()) {
                item(content = WelneRexHomePageSingletons.secondSectionPlaceholderRow)
                item(content = WelneRexHomePageSingletons.secondSectionPlaceholderBlock)
            } else {
                storeItems(specials, state, viewModel)
            }
        }
    }
}

/** The names of the browse list's price, genre and tag choices, as the filter sheet's choices name them. */
@Composable
private fun filterLabels(state: GiftStoreUiState): List<String> {
    val options = state.options
    val names = state.filterMetadata?.let { data -> data.options.associate { it.key to it.label } + data.tags.associate { it.key to it.label } }.orEmpty()
    val price = options.maxPrice?.let { max ->
        val stop = max.toIntOrNull()
        when {
            max == "free" -> stringResource(R.string.steam_freebie_price_free)
            stop != null -> stringResource(R.string.store_filter_price_under, if (state.currencyCode.isNullOrBlank()) max else PriceFormatter.format(stop * 100L, state.currencyCode))
            else -> max
        }
    }
    return listOfNotNull(price) + (options.selectedGenres + options.selectedTags).map { names[it] ?: it }
}

private fun LazyListScope.storeItems(items: List<WelneRexItem>, state: GiftStoreUiState, viewModel: StoreViewModel) {
    items(items) { item ->
        Box(modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) {
            wishlistItemCard(
                SteamWishlistItem(id = item.appId, title = item.name, price = priceText(item.price?.toLong(), state.currencyCode)),
                onClick = { OpenDetailItemRef(viewModel)(item) },
            )
        }
    }
}

@Composable
private fun priceText(cents: Long?, currency: String?): String = when {
    cents == null -> ""
    cents == 0L -> stringResource(R.string.steam_freebie_price_free)
    currency.isNullOrBlank() -> ""
    else -> PriceFormatter.format(cents, currency)
}

/** A game's page: its name, price and packages (into the cart), genres (search by one) and reviews. */
@Composable
private fun StoreDetailPane(state: GiftStoreUiState, viewModel: StoreViewModel, padding: PaddingValues) {
    val detail = state.detail
    val context = LocalContext.current
    val hints by remember(context) { SyncEvent(context).observeSettings() }.collectAsState(initial = SteamStoreHintSettings())
    val selectedPackage = remember(state.detailAppId) { mutableStateOf<Int?>(null) }
    LazyColumn(contentPadding = padding, modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (state.detailLoading) {
            item { LinearProgressIndicator(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) }
        }
        if (detail == null) {
            if (state.detailError != null) {
                item {
                    Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        Text(state.detailError, color = MaterialTheme.colorScheme.error)
                        Button(onClick = RetryDetailRef(viewModel), content = WelneRexHomePageSingletons.secondaryButtonContent)
                    }
                }
                if (state.familyLocked) {
                    item { Button(onClick = OpenFamilyViewUnlockRef(viewModel), modifier = Modifier.padding(horizontal = 16.dp), content = WelneRexHomePageSingletons.primaryButtonContent) }
                }
            } else if (!state.detailLoading) {
                item { Box(Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() } }
            }
            return@LazyColumn
        }
        item { SectionText(detail.name.ifBlank { detail.appId.toString() }, style = MaterialTheme.typography.headlineSmall) }
        item {
            Row(modifier = Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                if (detail.isOwnedLocally) Text(stringResource(R.string.steam_freebie_action_owned), color = MaterialTheme.colorScheme.primary)
                if (detail.isFree) Text(stringResource(R.string.steam_freebie_price_free))
            }
        }
        item { DetailListItem(hintBadges(detail, state, hints))(this) }
        if (state.selectedAccountId != null) item {
            WelneRexIgnoreButton(
                ignored = detail.appId in state.ignoredAppIds,
                enabled = true,
                loading = state.ignoreBusy,
                onClick = { viewModel.toggleIgnore(detail.appId) },
                modifier = Modifier.padding(horizontal = 16.dp),
            )
        }
        // The item pieces are composable classes: the lazy list calls its content through its own function type, so each is called inside a lambda.
        item {
            ToggleItem(
                enabled = state.selectedAccountId != null,
                visible = detail.isFree && !detail.isOwnedLocally && detail.packages.isNotEmpty(),
                state = state.freebieState,
                onToggle = viewModel::claimFreeLicense,
            )(this)
        }
        // A free game that the store sells no package of (free to play) is had from its official store page.
        if (detail.isFree && detail.packages.isEmpty()) item {
            WelneRexFreeLicenseButton(
                isOwned = detail.isOwnedLocally,
                showVerify = state.detailLoading,
                client = null,
                onOpenOfficial = { OpenAuthenticatedStoreWebRef(viewModel)(detail.storeUrl) },
                modifier = Modifier.padding(horizontal = 16.dp),
            )
        }
        if (detail.packages.isNotEmpty() || state.purchaseContext != null) {
            item { SectionText(stringResource(R.string.store_detail_packages)) }
            item {
                OptionItem(
                    detail = detail,
                    context = state.purchaseContext,
                    canCreateLicense = state.purchaseContext?.status == OwnershipState.FAMILY_SHARED,
                    canPurchase = state.detailLoading,
                    error = state.purchaseFailure,
                    state = selectedPackage,
                )(this)
            }
        }
        val chosen = detail.packages.firstOrNull { it.id == selectedPackage.value } ?: detail.packages.firstOrNull()
        if (chosen != null && detail.isPurchasable != false && !detail.isOwnedLocally) {
            item {
                val price = priceText(chosen.price, detail.currencyCode.ifBlank { state.currencyCode })
                val inCart = state.cart.any { it.id == chosen.id }
                Row(modifier = Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(chosen.name.ifBlank { detail.name }, modifier = Modifier.weight(1f), maxLines = 2, overflow = TextOverflow.Ellipsis)
                    if (inCart) {
                        OutlinedButton(onClick = { RemoveFromCartRef(viewModel)(chosen.id) }) { Text(stringResource(R.string.store_cart_remove)) }
                    } else {
                        Button(onClick = { viewModel.addToCart(SteamCartItem(chosen.id, chosen.name.ifBlank { detail.name }, price)) }) {
                            Text(stringResource(R.string.store_cart_add))
                        }
                    }
                }
            }
        }
        // The bundles that the store page offers the game in (the packages stand above); a bundle opens on the store page.
        if (detail.bundles.isNotEmpty()) item {
            PriceItem(detail.copy(packages = emptyList()), {}, { id -> OpenStoreWebRef(viewModel)("https://store.steampowered.com/bundle/$id/") })(this)
        }
        if (hints.storeTagsEnabled && detail.detectedTagCodes.isNotEmpty()) {
            item { SectionText(stringResource(R.string.store_detail_genres)) }
            item {
                Row(modifier = Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    detail.detectedTagCodes.take(4).forEach { tag ->
                        AssistChip(onClick = { FilterByDetailTagRef(viewModel)(tag) }, label = { Text(tag) })
                    }
                }
            }
        }
        item { ReviewItem(detail)(this) }
        item {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                SectionText(stringResource(R.string.regionalPriceLabel), modifier = Modifier.weight(1f))
                IconButton(onClick = { viewModel.openRegionalPrices(detail.appId, forceRefresh = state.regionalPricesOpen) }, content = RegionalPricesComposables.RegionalPricesPrimaryIcon)
                if (state.regionalPricesOpen) IconButton(onClick = CloseRegionalPricesRef(viewModel), content = RegionalPricesComposables.RegionalPricesSecondaryIcon)
            }
        }
        if (state.regionalPricesOpen) {
            item(content = RegionalPricesComposables.RegionalPricesItem)
            if (state.regionalPricesLoading) item { LinearProgressIndicator(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) }
            state.regionalPricesError?.let { failure ->
                item {
                    RegionalPriceSection(failure, state.regionalPricesLoading, { viewModel.openRegionalPrices(detail.appId, forceRefresh = true) }, Modifier.padding(horizontal = 16.dp))
                }
            }
            items(state.regionalPrices) { price -> RegionalPriceItem(price) }
        }
        item {
            reviewsSection(
                appId = detail.appId,
                reviews = DatabaseRepository(positive = state.reviewSummary, reviews = state.reviews, cursor = state.reviewCursor),
                filters = state.reviewFilter,
                isLoading = state.reviewsLoading,
                reviewSummaryText = state.reviewsError,
                onFiltersChanged = UpdateReviewFiltersRef(viewModel),
                onLoadMore = LoadMoreReviewsRef(viewModel),
                onOpenAuthor = { steamId -> OpenStoreWebRef(viewModel)("https://steamcommunity.com/profiles/$steamId/recommended/${detail.appId}/") },
                modifier = Modifier.padding(horizontal = 16.dp),
            )
        }
    }
}

/** The game page's hints, each kind as the store hint settings allow: owned, shared by the family, on the wishlist. */
@Composable
private fun hintBadges(detail: WelneRexDetailUiState, state: GiftStoreUiState, hints: SteamStoreHintSettings): List<SteamStoreHintBadge> {
    val status = state.purchaseContext?.status
    return listOfNotNull(
        SteamStoreHintBadge(stringResource(R.string.steam_freebie_status_owned))
            .takeIf { hints.ownershipHintsEnabled && (detail.isOwnedLocally || status == OwnershipState.OWNED) },
        SteamStoreHintBadge(stringResource(R.string.steam_freebie_status_family_shared))
            .takeIf { hints.familySharingHintsEnabled && status == OwnershipState.FAMILY_SHARED },
        SteamStoreHintBadge(stringResource(R.string.steam_store_wishlist))
            .takeIf { hints.wishlistHintsEnabled && detail.appId in state.storeDetails?.wishlistAppIds.orEmpty() },
    )
}

/** The cart screen of the store: the cart and the account's wishlist (games named as far as the loaded lists know them). */
@Composable
private fun StoreCartScreen(state: GiftStoreUiState, viewModel: StoreViewModel, modifier: Modifier) {
    val known = (state.catalogPage?.items.orEmpty() + state.storeDetails?.home?.sections?.values?.flatten().orEmpty()).associateBy { it.appId }
    val wishlist = state.storeDetails?.wishlistAppIds.orEmpty().map { id ->
        val item = known[id]
        SteamWishlistItem(id = id, title = item?.name.orEmpty(), price = priceText(item?.price?.toLong(), state.currencyCode))
    }
    SteamNativeCartScreen(
        cartItems = state.cart,
        wishlistItems = wishlist,
        tab = if (state.collectionTab == SteamStoreCollectionTab.WISHLIST) ListTab.WISHLIST else ListTab.CART,
        isWishlistLoading = false,
        isRefreshing = state.refreshing,
        error = null,
        onTabSelect = { tab ->
            SelectCollectionTabRef(viewModel)(if (tab == ListTab.WISHLIST) SteamStoreCollectionTab.WISHLIST else SteamStoreCollectionTab.CART)
        },
        onBack = CloseCartRef(viewModel),
        onItemClick = RemoveFromCartRef(viewModel),
        onItemSelect = EditGiftRecipientRef(viewModel),
        onWishlistItemClick = OpenDetailByIndexRef2(viewModel),
        onCheckout = CheckoutRef(viewModel),
        onRefreshWishlist = viewModel::refreshWishlist,
        modifier = modifier,
    )
    // Checkout could not hand the cart to Steam: a gift line whose friend is no account, or Steam refused it.
    val failure = state.checkoutFailure ?: return
    AlertDialog(
        onDismissRequest = { viewModel.setCheckoutFailure(null) },
        text = { Text(stringResource(if (failure == SendError.INVALID_RECIPIENT) R.string.store_checkout_invalid_recipient else R.string.store_checkout_failed)) },
        confirmButton = { TextButton(onClick = { viewModel.setCheckoutFailure(null) }) { Text(stringResource(android.R.string.ok)) } },
    )
}

private const val WALLPAPER_ENGINE_APP_ID = 431960
