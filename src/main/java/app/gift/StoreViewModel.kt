package app.gift

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.account.Account
import app.account.LibraryCache
import app.account.isEligible
import app.model.filter.BrowseFilter
import session.ChatEventSink
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import options.CatalogOptions
import ownership.SteamFriendOwnershipSource
import pricing.applyCurrency
import security.SecurityManager
import steam.friends.FriendsCache
import steam.friends.PreferencesFriendsCache
import steam.store.PurchaseContextStore
import steam.store2.SteamFamilyLockedException
import steam.store2.WelneRexCache
import welnerex.WelneRexService
import raltatix.ru.monica.steam.data.SteamDatabase
import raltatix.ru.monica.steam.data.SteamSessionRepository
import app.logging.AppLogger
import kotlin.coroutines.cancellation.CancellationException
import steam.library.FetchResult
import steam.library.RegionalPrice
import steam.library.RalleDexFailureReason
import steam.library.convertRegionalPrices
import steam.library.mergeRegionalPrices
import steam.session.fetchStoreDetails
import app.model.filter.KeyValueStore
import app.model.filter.PriceUtils
import app.model.filter.ReviewFilterSelection
import app.model.filter.SteamCartItem
import app.model.filter.WelneRexHome
import app.model.filter.WelneRexItem
import app.model.filter.WelneRexSnapshot
import app.steam.gift.WelneRexGiftUiState
import kotlinx.coroutines.Job
import app.account.store.HashedAccountStore
import app.account.store.StoreInterestTransport
import app.account.store.SyncSettings
import app.account.store.Transport
import interest.IgnoreRecord
import interest.InterestAccount
import interest.InterestSnapshot
import interest.SyncState
import interest.buildSnapshot
import app.send.SendError
import app.send.WelneRexCheckoutLine
import app.send.steamIdToAccountId
import friendsdata.SteamFriendGateway
import interest.filterSnapshot
import java.io.IOException
import requests.GiftRequest
import steam.store.WelneRexContext
import steam.store.SteamPurchaseSessionException
import app.steam.purchase.SteamPurchaseFailure
import steam.store.PurchasePageLoader
import steam.store.withPurchasePage
import relatedcontent.RelatedContentService
import steam.store2.StoreChunk
import store.GameItem
import store.SteamStoreItemPage
import freebie.FreebieState
import kotlinx.coroutines.flow.update
import raltatix.ru.monica.steam.data.DatabaseLocation
import steam.library.SteamApi
import steam.store.domain.SteamStoreCollectionTab

class StoreViewModel(
    private val sessionRepository: SteamSessionRepository,
    private val storeCache: WelneRexCache,
    private val storeService: WelneRexService,
    private val chatEventSink: ChatEventSink,
    private val ownedAppsSource: SteamOwnedAppsSource = SteamOwnedAppsSource(),
    private val purchaseContextSource: PurchaseContextStore,
    internal val libraryCache: LibraryCache,
    private val friendOwnershipSource: SteamFriendOwnershipSource
) : ViewModel() {
    private val _state = MutableStateFlow(GiftStoreUiState())
    val state: StateFlow<GiftStoreUiState> = _state
    // The same state under the names that the price, details and gift-friend steps use.
    private val _uiState get() = _state
    internal val uiStateFlow get() = _state

    // What the members below the session handler keep. Declared before init: the handler may run
    // at once, while the view model is still being built.
    private val exchangeRateProvider = StoreExchangeRates()
    private val storeApi get() = storeService
    private val steamApi = SteamApi()
    private var catalogRequestId = 0L
    private var regionalPriceRequest: Triple<Long?, Int, Long>? = null
    private var regionalPriceRequestId = 0L
    private var detailJob: Job? = null
    private var reviewsJob: Job? = null
    private var searchPage = 0
    private var searching = false
    private var reviewPage = 0
    private var giftFriendsWindow: Pair<Long, Long>? = null
    private var cartWriteJob: Job? = null

    /** The stored store home (four sections) and game pages. */
    internal val cache = StoreHomeCache(storeCache)

    /** Search and review pages, and the account's ignored games. */
    internal val protoField = StoreReader(storeService, HashedAccountStore(storeService.context)) {
        val account = selectedAccount
        StoreRequest(account?.steamLoginSecure, account?.accessToken, account?.countryCode)
    }

    /** Where the purchase context of a game is kept for the next visit. */
    internal val purchaseContextGateway: PurchaseContextGateway? = PurchaseContextGateway(purchaseContextSource)

    init {
        viewModelScope.launch {
            sessionRepository.state.collect { appState ->
                val activeAccounts = appState.accounts.filter { it.isEligible }
                // Prefers the selected account only if it is still eligible, otherwise the first
                // eligible one; null when no account is eligible.
                val resolved = activeAccounts.firstOrNull { it.id == appState.selectedId } ?: activeAccounts.firstOrNull()
                _state.value = _state.value.copy(
                    accounts = activeAccounts,
                    selectedAccountId = resolved?.id,
                    cookie = appState.cookie,
                    syncing = appState.loading,
                    syncMessage = appState.errorMessage,
                    refreshing = appState.refreshing
                )
                // This runs on every session-state emission, not only on account switches, so each
                // emission that passes this check repeats the whole reload sequence.
                // The account's store country, learnt from Steam once the store showed the account, reloads it too (its currency and prices).
                if (ownedAppsSource.updateContext(resolved?.id, appState.cookie) || storeService.resolveCurrency(resolved?.countryCode) != _state.value.currencyCode) {
                    resetOwnedState(resolved?.id)
                    initialize(resolved?.id, appState.cookie)
                    initializeFreeToPlay(resolved?.id)
                    initializeWishlist(resolved?.id)
                    refreshApps()
                    initializeLibraryCache(refreshFromNetwork = true)
                }
            }
        }
    }

    /**
     * Returns the work as a lambda, so nothing is reloaded until the caller invokes it.
     */
    private fun accountReloadTask(account: Account): suspend () -> Any? = {
        onAccountReloaded(reloadAccount(account, true))
    }

    private suspend fun loadLastCachedPage(accountId: Long?) = withContext(Dispatchers.IO) {
        storeCache.lastPage(accountId)
    }

    private suspend fun loadFriendOwnership(account: Account) = withContext(Dispatchers.IO) {
        friendOwnershipSource.load(account)
    }

    private fun loadCatalog(
        account: Account?,
        accountId: Long?,
        filter: BrowseFilter,
        options: CatalogOptions,
        requestId: Long,
        forceRefresh: Boolean,
        append: Boolean
    ) {
        viewModelScope.launch {
            // Show a cached page first when nothing is displayed yet
            if (!forceRefresh && !append && _state.value.catalogPage == null) {
                val cached = withContext(Dispatchers.IO) {
                    storeCache.findPage(accountId, filter, options)?.let { page ->
                        applyCurrency(page, storeService.resolveCurrency(account?.countryCode))
                    }
                }
                // A newer request may have started while the cache was read; only the current one
                // may publish.
                if (isCurrentRequest(accountId, filter, options, requestId) && cached != null) {
                    _state.value = _state.value.copy(catalogPage = cached, catalogFromCache = true)
                }
            }
            val previous = _state.value.catalogPage
            // A cached page still falls through to the network fetch. Only a page already fetched
            // from the network stops here, unless a refresh or append was asked for.
            if (!forceRefresh && !append && previous != null && !_state.value.catalogFromCache) {
                return@launch
            }
            // Appending keeps the current items visible, so it sets the "more" flag instead of the
            // full loading flag.
            _state.value = _state.value.copy(
                catalogLoading = !append,
                catalogLoadingMore = append,
                catalogError = null
            )
            val result = runCatching {
                withContext(Dispatchers.IO) {
                    // For an append the offset is the previous page's nextStart, or 0 when there
                    // is none.
                    withStoreRequest(account) { request ->
                        storeService.fetchCatalog(
                            filter,
                            options,
                            if (append) previous?.nextStart ?: 0 else 0,
                            cookies = request.cookies,
                            accessToken = request.accessToken,
                            countryCode = request.countryCode
                        )
                    }
                }
            }
            result.onSuccess { loaded ->
                if (isCurrentRequest(accountId, filter, options, requestId)) {
                    // When appending, merge with the previous items and drop duplicates by id
                    val page = if (append && previous != null) {
                        // distinctBy keeps the first occurrence, so an item already shown keeps
                        // its earlier entry. start becomes 0 because the merged list now begins at
                        // the first item.
                        loaded.copy(items = (previous.items + loaded.items).distinctBy { it.id }, start = 0)
                    } else {
                        loaded
                    }
                    // The saved page is the merged one, so the cache holds every item loaded so
                    // far.
                    withContext(Dispatchers.IO) {
                        storeCache.savePage(accountId, page, options)
                    }
                    // A successful load clears any earlier family-lock flag.
                    _state.value = _state.value.copy(
                        catalogPage = page,
                        catalogFromCache = false,
                        catalogLoading = false,
                        catalogLoadingMore = false,
                        familyLocked = false
                    )
                }
            }
            result.onFailure { error ->
                if (isCurrentRequest(accountId, filter, options, requestId)) {
                    // Falls back to a fixed message when the exception has none. The family-lock
                    // flag is true only for SteamFamilyLockedException.
                    _state.value = _state.value.copy(
                        catalogLoading = false,
                        catalogLoadingMore = false,
                        catalogError = error.message ?: "Steam 商店目录加载失败",
                        familyLocked = error is SteamFamilyLockedException
                    )
                }
            }
        }
    }

    private fun entriesRequest(account: Account, page: Int) = suspend {
        withContext(Dispatchers.IO) {
            loadEntries(account, page)
        }
    }

    private fun loadRegionalPrices(
        cachedPrices: List<RegionalPrice>,
        appId: Long?,
        packageIndex: Int,
        requestId: Long,
        forceRefresh: Boolean,
        currency: String,
        account: Account?,
        regions: List<String>
    ) {
        viewModelScope.launch {
            var prices = cachedPrices
            if (prices.isEmpty()) {
                prices = withContext(Dispatchers.IO) {
                    storeCache.getRegionalPrices(appId, packageIndex)
                }
                if (!isRegionalPriceRequestActive(appId, packageIndex, requestId)) return@launch
                if (prices.isNotEmpty()) {
                    // Show the stored prices while fresh ones are fetched
                    _uiState.value = _uiState.value.copy(
                        regionalPrices = prices,
                        regionalPricesFromCache = true
                    )
                }
            }
            // Unless forceRefresh is set, fresh cached prices for this currency end loading
            // without a network call.
            if (!forceRefresh && hasFreshRegionalPrices(prices, currency)) {
                _uiState.value = _uiState.value.copy(regionalPricesLoading = false)
                return@launch
            }

            val result = try {
                withContext(Dispatchers.IO) {
                    when (val fetched = fetchRegionalPrices(account, packageIndex, regions)) {
                        is FetchResult.Success -> {
                            // A failed exchange-rate lookup is not fatal. Prices are converted
                            // with no rates and stamped with the current time.
                            val rates = runCatching { exchangeRateProvider.current() }.getOrNull()
                            val converted = convertRegionalPrices(
                                fetched.data,
                                rates?.rates ?: emptyMap(),
                                rates?.updatedAtMs ?: System.currentTimeMillis()
                            )
                            // Fresh prices are combined with the cached ones through
                            // mergeRegionalPrices.
                            FetchResult.Success(mergeRegionalPrices(converted, prices))
                        }
                        is FetchResult.Failure -> fetched
                    }
                }
            } catch (e: CancellationException) {
                // Cancellation must propagate. Otherwise the catch-all below would turn a
                // cancelled coroutine into a NETWORK failure.
                throw e
            } catch (e: Throwable) {
                AppLogger.log("store_regional_prices failed type=" + e.javaClass.simpleName)
                FetchResult.Failure(RalleDexFailureReason.NETWORK)
            }

            // A request can be superseded while it is suspended. State is only written while this
            // requestId is still active for the same app and package.
            if (!isRegionalPriceRequestActive(appId, packageIndex, requestId)) return@launch
            when (result) {
                is FetchResult.Success -> {
                    withContext(Dispatchers.IO) {
                        storeCache.putRegionalPrices(appId, packageIndex, result.data)
                    }
                    // The cache write suspends, so the request is checked again before the UI is
                    // updated.
                    if (!isRegionalPriceRequestActive(appId, packageIndex, requestId)) return@launch
                    _uiState.value = _uiState.value.copy(
                        regionalPrices = result.data,
                        regionalPricesFromCache = false,
                        regionalPricesLoading = false,
                        regionalPricesError = null
                    )
                }
                is FetchResult.Failure -> {
                    // The prices already shown are kept on failure. Only the loading flag and the
                    // error change.
                    _uiState.value = _uiState.value.copy(
                        regionalPricesLoading = false,
                        regionalPricesError = result.reason
                    )
                }
            }
        }
    }

    private fun refreshStoreDetails(account: Account, appId: Long?) {
        viewModelScope.launch {
            val details = withContext(Dispatchers.IO) {
                withSession(account) { session ->
                    storeApi.fetchStoreDetails(session.accessToken, session.steamId)
                }
            }
            if (details != null) {
                withContext(Dispatchers.IO) {
                    storeCache.putStoreDetails(appId, details)
                }
            }
            // The cache is read even when the fetch returned null, so previously stored details
            // are still shown.
            val stored = withContext(Dispatchers.IO) {
                storeCache.getStoreDetails(appId)
            }
            if (_state.value.selectedAccountId != account.id) return@launch
            _uiState.value = _uiState.value.copy(storeDetails = stored)
        }
    }

    // The members below are what the store page, its references (steam.store.ui.*Ref) and the
    // session handler above call.

    /** The selected eligible account, or null when there is none. */
    private val selectedAccount: Account?
        get() = _state.value.let { s -> s.accounts.firstOrNull { it.id == s.selectedAccountId } }

    /** Clears what belongs to the previous account before another account's store is loaded. */
    private fun resetOwnedState(accountId: Long?) {
        catalogRequestId++
        regionalPriceRequest = null
        detailJob?.cancel()
        reviewsJob?.cancel()
        _state.update {
            it.copy(
                selectedAccountId = accountId,
                walletCountry = null,
                catalogPage = null,
                catalogFromCache = false,
                catalogLoading = false,
                catalogLoadingMore = false,
                catalogError = null,
                familyLocked = false,
                detailAppId = null,
                detail = null,
                detailError = null,
                reviews = emptyList(),
                reviewSummary = null,
                reviewCursor = null,
                regionalPricesOpen = false,
                regionalPrices = emptyList(),
                storeDetails = null,
                ownedAppIds = emptySet(),
                cart = emptyList(),
                cartOpen = false,
                giftState = WelneRexGiftUiState(),
            )
        }
    }

    /** Shows what is stored for the account (snapshot, cart, last page), then loads the browse list. */
    private fun initialize(accountId: Long?, source: DatabaseLocation?) {
        val account = selectedAccount
        _state.update { it.copy(cookie = source, currencyCode = storeService.resolveCurrency(account?.countryCode)) }
        viewModelScope.launch {
            val stored = withContext(Dispatchers.IO) {
                Triple(storeCache.getStoreDetails(accountId), storeCache.readCart(accountId), loadLastCachedPage(accountId))
            }
            if (_state.value.selectedAccountId != accountId) return@launch
            val (details, cart, lastPage) = stored
            _state.update { state ->
                state.copy(
                    storeDetails = details ?: state.storeDetails,
                    cart = cart,
                    filter = lastPage?.filter ?: state.filter,
                    catalogPage = state.catalogPage ?: lastPage?.let { applyCurrency(it, state.currencyCode) },
                    catalogFromCache = state.catalogPage == null && lastPage != null,
                )
            }
            reloadCatalog(forceRefresh = false)
        }
    }

    /** The free games section of the store home: loaded once when the stored home has none. */
    private fun initializeFreeToPlay(accountId: Long?) {
        val account = selectedAccount
        viewModelScope.launch {
            val home = withContext(Dispatchers.IO) { ReadCacheBlock(this@StoreViewModel, accountId, account).invoke(this) }
            if (!home?.fourthSection.isNullOrEmpty()) return@launch
            val page = withContext(Dispatchers.IO) {
                runCatching {
                    withStoreRequest(account) { request ->
                        storeService.fetchCatalog(
                            BrowseFilter.FREE, CatalogOptions(), 0,
                            cookies = request.cookies, accessToken = request.accessToken, countryCode = request.countryCode,
                        )
                    }
                }.getOrNull()
            } ?: return@launch
            val merged = (home ?: GameItem()).copy(fourthSection = page.items)
            withContext(Dispatchers.IO) { SaveCacheBlock(this@StoreViewModel, accountId, merged).invoke(this) }
            if (_state.value.selectedAccountId != accountId) return@launch
            _state.update { state ->
                val shown = state.storeDetails ?: WelneRexSnapshot()
                state.copy(storeDetails = shown.copy(home = WelneRexHome(shown.home.sections + (BrowseFilter.FREE to page.items))))
            }
        }
    }

    /** The account's wishlist and store home, fresh from Steam (stored ones stay when that fails). */
    private fun initializeWishlist(accountId: Long?) {
        val account = selectedAccount ?: return
        refreshStoreDetails(account, accountId)
    }

    /** Marks the open game page owned when the account's library lists it. */
    private fun refreshApps() {
        _state.update { state ->
            val detail = state.detail ?: return@update state
            state.copy(detail = detail.copy(isOwnedLocally = detail.isOwnedLocally || detail.appId in state.ownedAppIds))
        }
    }

    /** The account's owned games from the library cache; when there are none and [refreshFromNetwork], from Steam. */
    private fun initializeLibraryCache(refreshFromNetwork: Boolean) {
        val account = selectedAccount ?: return
        viewModelScope.launch {
            var library = FetchLatestBlock(this@StoreViewModel, account.id).invoke(this)
            if (library == null && refreshFromNetwork) {
                val fetched = withContext(Dispatchers.IO) { steamApi.fetchOwnedGames(account, "schinese") }
                if (fetched is FetchResult.Success) {
                    library = fetched.value.copy(accountId = account.id)
                    libraryCache.saveEntry(library)
                }
            }
            // A game the account's family shares with it is in its library but not its own.
            val owned = library?.games?.filterNot { it.isFamilyShared }?.mapTo(HashSet()) { it.appId } ?: return@launch
            if (_state.value.selectedAccountId != account.id) return@launch
            _state.update { it.copy(ownedAppIds = owned) }
            refreshApps()
        }
    }

    private suspend fun reloadAccount(account: Account, force: Boolean): Account =
        withContext(Dispatchers.IO) { chatEventSink.ensureSession(account, force) }

    /** Puts a re-logged-in account in place of its old copy. */
    private fun onAccountReloaded(account: Account) {
        _state.update { state -> state.copy(accounts = state.accounts.map { if (it.id == account.id) account else it }) }
    }

    /** One page (50 games) of the current browse list for the account. */
    private suspend fun loadEntries(account: Account, page: Int): KeyValueStore {
        val state = _state.value
        return withStoreRequest(account) { request ->
            storeService.fetchCatalog(
                state.filter, state.options, page * 50,
                cookies = request.cookies, accessToken = request.accessToken, countryCode = request.countryCode,
                query = state.query,
            )
        }
    }

    /** Runs [block] with what a store request of [account] needs, after making sure its session is alive. */
    private suspend fun <T> withStoreRequest(account: Account?, block: (StoreRequest) -> T): T {
        val current = account?.let { runCatching { chatEventSink.ensureSession(it, false) }.getOrDefault(it) }
        return block(StoreRequest(current?.steamLoginSecure, current?.accessToken, current?.countryCode))
    }

    /** [block] with [account] after its session is checked; null when that or [block] fails. */
    private suspend fun <T> withSession(account: Account, block: (Account) -> T?): T? =
        runCatching { block(chatEventSink.ensureSession(account, false)) }
            .onFailure { if (it is CancellationException) throw it }
            .getOrNull()

    private fun isCurrentRequest(accountId: Long?, filter: BrowseFilter, options: CatalogOptions, requestId: Long): Boolean {
        val state = _state.value
        return requestId == catalogRequestId && state.selectedAccountId == accountId && state.filter == filter && state.options == options
    }

    /** Loads the browse list of the current filter and options from the start, or its next page when [append]. */
    private fun reloadCatalog(forceRefresh: Boolean, append: Boolean = false) {
        val state = _state.value
        loadCatalog(selectedAccount, state.selectedAccountId, state.filter, state.options, ++catalogRequestId, forceRefresh, append)
    }

    private fun isRegionalPriceRequestActive(appId: Long?, packageIndex: Int, requestId: Long): Boolean =
        _state.value.regionalPricesOpen && regionalPriceRequest == Triple(appId, packageIndex, requestId)

    /** Stored prices are fresh when there are some, one is in [currency], and none is older than six hours. */
    private fun hasFreshRegionalPrices(prices: List<RegionalPrice>, currency: String): Boolean {
        if (prices.isEmpty() || prices.none { it.currency.equals(currency, ignoreCase = true) }) return false
        val oldest = prices.minOf { it.fetchedAt }
        return System.currentTimeMillis() - oldest < REGIONAL_PRICES_MAX_AGE_MS
    }

    /** [appId]'s price in each store of [regions]; a network failure if none could be fetched. */
    private fun fetchRegionalPrices(account: Account?, appId: Int, regions: List<String>): FetchResult<List<RegionalPrice>> {
        val prices = regions.mapNotNull { country ->
            runCatching { storeService.fetchRegionalPrice(appId, country, account?.accessToken) }.getOrNull()
        }
        return if (prices.isEmpty() && regions.isNotEmpty()) FetchResult.Failure(RalleDexFailureReason.NETWORK) else FetchResult.Success(prices)
    }

    /** Opens the regional prices of [appId] and loads them (stored ones first). */
    fun openRegionalPrices(appId: Int, forceRefresh: Boolean = false) {
        // Each store's public price needs no account: signed out, the prices are asked without a token.
        val account = selectedAccount
        val accountId = _state.value.selectedAccountId
        val requestId = ++regionalPriceRequestId
        regionalPriceRequest = Triple(accountId, appId, requestId)
        _state.update { it.copy(regionalPricesOpen = true, regionalPricesLoading = true, regionalPricesError = null, regionalPrices = emptyList()) }
        loadRegionalPrices(
            emptyList(), accountId, appId, requestId, forceRefresh,
            _state.value.currencyCode ?: _state.value.detail?.currencyCode.orEmpty(), account,
            PriceUtils.countryCodesWithDefaults(_state.value.walletCountry ?: account?.countryCode, REGIONS),
        )
    }

    fun closeRegionalPrices() {
        regionalPriceRequest = null
        _state.update { it.copy(regionalPricesOpen = false, regionalPricesLoading = false) }
    }

    /** Runs the search text in the current browse list, or reloads the list when there is no text. */
    fun search() {
        _state.update { it.copy(collectionTab = null, cartOpen = false, catalogPage = null, catalogFromCache = false) }
        searching = _state.value.query.isNotBlank()
        if (!searching) {
            reloadCatalog(forceRefresh = true)
            return
        }
        runSearch(0)
    }

    private fun runSearch(page: Int) {
        val account = selectedAccount
        val requestId = ++catalogRequestId
        val append = page > 0
        val filter = _state.value.filter
        _state.update { it.copy(catalogLoading = !append, catalogLoadingMore = append, catalogError = null) }
        viewModelScope.launch {
            val result = runCatching {
                withContext(Dispatchers.IO) {
                    when {
                        account == null -> reload(null, page)
                        page == 0 -> {
                            searchPage = 0
                            LoadPageBlock(this@StoreViewModel, account).invoke(this)
                        }
                        else -> ReloadBlock(this@StoreViewModel, account, page).invoke(this)
                    }
                } as? SteamStoreItemPage ?: throw IOException("Steam 商店搜索失败")
            }
            if (requestId != catalogRequestId) return@launch
            result.onSuccess { found ->
                val previous = _state.value.catalogPage?.items.orEmpty()
                val items = if (append) (previous + found.items).distinctBy { it.id } else found.items
                val next = ((page + 1) * 50).takeIf { found.items.isNotEmpty() && it < found.totalCount }
                _state.update {
                    it.copy(
                        catalogPage = KeyValueStore(filter = filter, items = items, start = 0, nextStart = next),
                        catalogFromCache = false, catalogLoading = false, catalogLoadingMore = false, familyLocked = false,
                    )
                }
            }
            result.onFailure { error ->
                if (error is CancellationException) throw error
                _state.update {
                    it.copy(
                        catalogLoading = false, catalogLoadingMore = false,
                        catalogError = error.message ?: "Steam 商店目录加载失败", familyLocked = error is SteamFamilyLockedException,
                    )
                }
            }
        }
    }

    /** Page [index] of the search shown now (its text and browse list), for [account]. */
    internal suspend fun reload(account: Account?, index: Int): Any? {
        searchPage = index
        return loadPage(account, PageFlowCollector(this))
    }

    /** Hands [collector] the current page of the search, and leaves out of it the games [account] ignores. */
    internal suspend fun loadPage(account: Account?, collector: suspend (StoreChunk) -> Any?): Any? {
        val state = _state.value
        val page = collector(StoreChunk(searchPage, state.query, state.filter, state.options)) as? SteamStoreItemPage ?: return null
        return page.filterSnapshot(protoField.ignoreFiltersFor(account?.accountId))
    }

    fun updateQuery(query: String) {
        _state.update { it.copy(query = query) }
    }

    /** The next page of the browse list, when there is one and nothing is loading. */
    fun loadMore() {
        val state = _state.value
        if (state.catalogLoading || state.catalogLoadingMore || state.catalogPage?.nextStart == null) return
        if (searching) runSearch(searchPage + 1) else reloadCatalog(forceRefresh = true, append = true)
    }

    /** Back to the store home: no search text, the whole catalog, default price and tag choices. */
    fun clearStoreFilters() {
        searching = false
        _state.update {
            it.copy(query = "", filter = BrowseFilter.ALL, options = CatalogOptions(), collectionTab = null, cartOpen = false, catalogPage = null, catalogFromCache = false)
        }
        reloadCatalog(forceRefresh = false)
    }

    /** Opens the advanced filter sheet; its choices come from the stored copy, else from the store search page. */
    fun openFilterSheet() {
        _state.update { it.copy(filterSheetOpen = true) }
        if (_state.value.filterMetadata == null && !_state.value.filterMetadataLoading) loadFilterMetadata(useCache = true)
    }

    /** Reads the filter sheet's choices from the store search page again. */
    fun reloadFilterMetadata() = loadFilterMetadata(useCache = false)

    private fun loadFilterMetadata(useCache: Boolean) {
        val account = selectedAccount
        val accountId = _state.value.selectedAccountId
        _state.update { it.copy(filterMetadataLoading = true) }
        viewModelScope.launch {
            val metadata = runCatching {
                withContext(Dispatchers.IO) {
                    storeCache.readFilterMetadata(accountId)?.takeIf { useCache }
                        ?: withStoreRequest(account) { request -> storeService.fetchFilterMetadata(request.cookies, request.accessToken, request.countryCode) }
                            .also { storeCache.writeFilterMetadata(accountId, it) }
                }
            }.onFailure { if (it is CancellationException) throw it }.getOrNull()
            _state.update { it.copy(filterMetadata = metadata, filterMetadataLoading = false) }
        }
    }

    fun closeFilterSheet() {
        _state.update { it.copy(filterSheetOpen = false) }
    }

    /** Narrows the browse list, or the search shown, by the filter sheet's price, genres and tags. */
    fun applyCatalogOptions(options: CatalogOptions) {
        _state.update { it.copy(options = options, filterSheetOpen = false, collectionTab = null, cartOpen = false, catalogPage = null, catalogFromCache = false) }
        if (searching) runSearch(0) else reloadCatalog(forceRefresh = false)
    }

    /** Shows one browse list (specials, top sellers, ...). */
    fun selectFilter(filter: BrowseFilter) {
        searching = false
        _state.update { it.copy(filter = filter, collectionTab = null, cartOpen = false, catalogPage = null, catalogFromCache = false) }
        reloadCatalog(forceRefresh = false)
    }

    /** The cart or wishlist tab of the cart screen; the account's reviews open on its Steam community page. */
    fun selectCollectionTab(tab: SteamStoreCollectionTab) {
        if (tab == SteamStoreCollectionTab.REVIEWS) {
            val steamId = selectedAccount?.steamId
            openAuthenticatedStoreWeb(if (steamId != null) "https://steamcommunity.com/profiles/$steamId/recommended/" else "https://store.steampowered.com/reviews/")
            return
        }
        _state.update { it.copy(collectionTab = tab, cartOpen = true) }
    }

    /** Loads the account's wishlist (and store home) again. */
    fun refreshWishlist() {
        val account = selectedAccount ?: return
        refreshStoreDetails(account, _state.value.selectedAccountId)
    }

    fun openDetail(item: WelneRexItem) = openDetail(item.appId)

    fun openRelatedDetail(appId: Int) = openDetail(appId)

    /** Opens [appId]'s game page: the stored page at once, then the fresh one, and its first reviews. */
    fun openDetail(appId: Int) {
        val account = selectedAccount
        val accountId = _state.value.selectedAccountId
        _state.update {
            it.copy(
                detailAppId = appId, detail = it.detail?.takeIf { d -> d.appId == appId }, detailLoading = true, detailError = null, freebieState = null, purchaseContext = null, purchaseFailure = null,
                reviews = emptyList(), reviewSummary = null, reviewCursor = null, reviewsError = null,
            )
        }
        detailJob?.cancel()
        detailJob = viewModelScope.launch {
            val cached = withContext(Dispatchers.IO) { storeCache.readDetail(accountId, appId) }
            if (cached != null && _state.value.detailAppId == appId) _state.update { it.copy(detail = cached) }
            val result = runCatching {
                withContext(Dispatchers.IO) {
                    withStoreRequest(account) { request ->
                        val page = purchasePages.fetchPurchasePage(appId, request.accessToken, "schinese", request.cookies, null)
                        page.walletCountry?.let { country -> _state.update { it.copy(walletCountry = country) } }
                        storeService.fetchDetail(appId, request.cookies, request.accessToken, request.countryCode).withPurchasePage(page)
                    }
                }
            }
            if (_state.value.detailAppId != appId) return@launch
            result.onSuccess { loaded ->
                val detail = loaded.copy(isOwnedLocally = appId in _state.value.ownedAppIds)
                withContext(Dispatchers.IO) { DeleteEntryBlock(this@StoreViewModel, accountId, detail).invoke(this) }
                _state.update { it.copy(detail = detail, detailLoading = false, detailError = null) }
                if (account != null) loadIgnoreList(account)
                if (account != null) loadPurchaseContext(account, appId)
            }
            result.onFailure { error ->
                if (error is CancellationException) throw error
                _state.update { it.copy(detailLoading = false, detailError = error.message ?: "Steam 商店页面加载失败", familyLocked = error is SteamFamilyLockedException) }
            }
        }
        loadReviews(appId, append = false)
    }

    /** Adds the open free game to the account: its free package (the first package when none is marked free). */
    fun claimFreeLicense() {
        val detail = _state.value.detail ?: return
        val account = selectedAccount ?: return
        if (_state.value.freebieState == FreebieState.Busy) return
        val subId = (detail.packages.firstOrNull { it.isFree } ?: detail.packages.firstOrNull())?.id ?: return
        _state.update { it.copy(freebieState = FreebieState.Busy) }
        viewModelScope.launch {
            val result = runCatching {
                withContext(Dispatchers.IO) {
                    withStoreRequest(account) { request -> storeService.addFreeLicense(subId, request.cookies, request.accessToken) }
                }
            }
            if (_state.value.detailAppId != detail.appId) return@launch
            result.onSuccess {
                _state.update { it.copy(freebieState = FreebieState.Done, ownedAppIds = it.ownedAppIds + detail.appId, detail = it.detail?.copy(isOwnedLocally = true)) }
            }
            result.onFailure { error ->
                if (error is CancellationException) throw error
                _state.update { it.copy(freebieState = FreebieState.Failed(error.message)) }
            }
        }
    }

    /** Whether the account owns the game (or has it through family sharing): the stored answer first, then Steam's. */
    private suspend fun loadPurchaseContext(account: Account, appId: Int) {
        val stored = withContext(Dispatchers.IO) { QueryPageBlock(this@StoreViewModel, account, appId).invoke(this) }
        if (stored != null && _state.value.detailAppId == appId) _state.update { it.copy(purchaseContext = stored) }
        val result = withContext(Dispatchers.IO) {
            runCatching { WelneRexContext().fetchPurchaseContext(chatEventSink.ensureSession(account, false), appId, "schinese") }
        }
        result.onFailure { error ->
            if (error is CancellationException) throw error
            val failure = when (error) {
                is SteamPurchaseSessionException -> SteamPurchaseFailure.SESSION_REQUIRED
                is freebie.RateLimitedException -> SteamPurchaseFailure.RATE_LIMITED
                is IOException -> SteamPurchaseFailure.NETWORK
                else -> SteamPurchaseFailure.INVALID_RESPONSE
            }
            if (_state.value.detailAppId == appId) _state.update { it.copy(purchaseFailure = failure) }
        }
        val fresh = result.getOrNull() ?: return
        withContext(Dispatchers.IO) { NotifyListenerBlock(this@StoreViewModel, fresh).invoke(this) }
        if (_state.value.detailAppId == appId) _state.update { it.copy(purchaseContext = fresh) }
    }

    /** The store page of a game: the packages it offers, its tags and bundles. */
    private val purchasePages = PurchasePageLoader(steam.SteamHttp.instance, RelatedContentService(steam.SteamHttp.instance))

    /** The account's ignore list: its own records, merged with Steam's list when the store hint settings sync it. */
    private val ignoreStore = HashedAccountStore(storeService.context)
    private val ignoreSync = SyncSettings(storeService.context)
    private val ignoreTransport: Transport = StoreInterestTransport()

    private fun Account.interestAccount() = InterestAccount(steamId, steamLoginSecure, accessToken, countryCode.orEmpty())

    /** The account's ignore list with Steam's (when syncing); a failed sync keeps the stored list. */
    private fun syncedIgnoreList(account: Account): InterestSnapshot {
        val local = ignoreStore.load(account.steamId)
        if (!ignoreSync.isAvailable()) return local
        val official = runCatching { ignoreTransport.collectKeys(account.interestAccount(), true).filterIsInstance<Int>().toSet() }.getOrNull() ?: return local
        return buildSnapshot(local, official, System.currentTimeMillis()).also { ignoreStore.store(account.steamId, it) }
    }

    private fun loadIgnoreList(account: Account) {
        viewModelScope.launch {
            val snapshot = withContext(Dispatchers.IO) { syncedIgnoreList(account) }
            if (_state.value.selectedAccountId == account.id) _state.update { it.copy(ignoredAppIds = snapshot.ignoredAppIds) }
        }
    }

    /** Ignores [appId] (or takes it off the list): kept for the account at once, then sent to Steam when syncing is on. */
    fun toggleIgnore(appId: Int) {
        val account = selectedAccount ?: return
        if (_state.value.ignoreBusy) return
        val ignored = appId !in _state.value.ignoredAppIds
        _state.update { it.copy(ignoreBusy = true) }
        viewModelScope.launch {
            val snapshot = withContext(Dispatchers.IO) {
                val syncing = ignoreSync.isAvailable()
                val record = IgnoreRecord(appId, ignored, System.currentTimeMillis(), if (syncing) SyncState.PENDING else SyncState.LOCAL_ONLY)
                val local = ignoreStore.load(account.steamId).upsertRecord(record)
                ignoreStore.store(account.steamId, local)
                // Once Steam has it, its own list speaks for the game; a failure leaves the record pending.
                val sent = syncing && runCatching { ignoreTransport.sendFrame(appId, ignored, account.interestAccount()) }.isSuccess
                if (sent) ignoreStore.store(account.steamId, local.upsertRecord(record.copy(syncState = SyncState.SYNCED)))
                if (sent) syncedIgnoreList(account) else local
            }
            _state.update { it.copy(ignoredAppIds = snapshot.ignoredAppIds, ignoreBusy = false) }
        }
    }

    fun retryDetail() {
        _state.value.detailAppId?.let(::openDetail)
    }

    fun closeDetail() {
        detailJob?.cancel()
        reviewsJob?.cancel()
        _state.update {
            it.copy(detailAppId = null, detail = null, detailLoading = false, detailError = null, reviews = emptyList(), reviewSummary = null, reviewCursor = null, regionalPricesOpen = false)
        }
    }

    /** Leaves the game page for the browse list searched by one of its tags; false for a blank tag. */
    fun filterByDetailTag(tag: String): Boolean {
        if (tag.isBlank()) return false
        closeDetail()
        _state.update { it.copy(query = tag, collectionTab = null) }
        search()
        return true
    }

    fun loadMoreReviews() {
        val appId = _state.value.detailAppId ?: return
        if (_state.value.reviewsLoading || _state.value.reviewCursor == null) return
        loadReviews(appId, append = true)
    }

    fun updateReviewFilters(selection: ReviewFilterSelection) {
        _state.update { it.copy(reviewFilter = selection, reviews = emptyList(), reviewCursor = null) }
        _state.value.detailAppId?.let { loadReviews(it, append = false) }
    }

    private fun loadReviews(appId: Int, append: Boolean) {
        val filter = _state.value.reviewFilter
        if (!append) {
            protoField.openProduct(appId)
            reviewPage = 0
        }
        val page = if (append) reviewPage + 1 else 0
        _state.update { it.copy(reviewsLoading = true, reviewsError = null) }
        reviewsJob?.cancel()
        reviewsJob = viewModelScope.launch {
            val result = runCatching {
                withContext(Dispatchers.IO) { ProductPageBlock(this@StoreViewModel, page, "all", filter).invoke(this) }
                    .also { reviewPage = page }
            }
            if (_state.value.detailAppId != appId || _state.value.reviewFilter != filter) return@launch
            result.onSuccess { page ->
                _state.update {
                    it.copy(
                        reviews = if (append) (it.reviews + page.items) else page.items,
                        reviewSummary = page.summary ?: it.reviewSummary,
                        reviewCursor = page.nextCursor,
                        reviewsLoading = false,
                    )
                }
            }
            result.onFailure { error ->
                if (error is CancellationException) throw error
                _state.update { it.copy(reviewsLoading = false, reviewsError = error.message ?: "Steam 评测加载失败") }
            }
        }
    }

    fun openCart() {
        _state.update { it.copy(cartOpen = true, collectionTab = SteamStoreCollectionTab.CART) }
    }

    fun closeCart() {
        _state.update { it.copy(cartOpen = false, collectionTab = null) }
    }

    /** Puts a game in the cart (once), for the account itself or as a gift to [giftRecipientSteamId]. */
    fun addToCart(item: SteamCartItem) {
        updateCart { cart -> cart.filterNot { it.id == item.id } + item }
    }

    fun removeFromCart(id: Int) {
        updateCart { cart -> cart.filterNot { it.id == id } }
    }

    fun clearCart() {
        updateCart { emptyList() }
    }

    private fun updateCart(change: (List<SteamCartItem>) -> List<SteamCartItem>) {
        val accountId = _state.value.selectedAccountId
        val cart = change(_state.value.cart)
        _state.update { it.copy(cart = cart) }
        val previousWrite = cartWriteJob
        cartWriteJob = viewModelScope.launch(Dispatchers.IO) {
            previousWrite?.join()
            storeCache.writeCart(accountId, cart)
        }
    }

    /**
     * Steam takes the payment itself: checkout hands the cart's lines (each package and, for a gift, the friend's
     * account id) to the account's Steam cart, then opens that cart on the store web page with the account's login.
     * Signed out, the store's cart page opens as it is.
     */
    fun checkout() {
        val account = selectedAccount ?: return openStoreWeb(CART_URL)
        val lines = _state.value.cart.map { item ->
            val giftee = item.giftRecipientSteamId?.let { steamIdToAccountId(it) ?: return setCheckoutFailure(SendError.INVALID_RECIPIENT) }
            WelneRexCheckoutLine(item.id, giftee)
        }
        viewModelScope.launch {
            val result = runCatching {
                withContext(Dispatchers.IO) { withStoreRequest(account) { request -> storeService.addToCart(lines, request.accessToken, request.countryCode) } }
            }
            result.onSuccess { openAuthenticatedStoreWeb(CART_URL) }
            result.onFailure { error ->
                if (error is CancellationException) throw error
                setCheckoutFailure(SessionErrors.errorTypeOf(error))
            }
        }
    }

    /** Why the cart could not be handed to Steam (null once the message is closed). */
    fun setCheckoutFailure(failure: SendError?) {
        _state.update { it.copy(checkoutFailure = failure) }
    }

    /** Opens the friend picker for a cart line, to give it as a gift or change its recipient, and loads the friends. */
    fun editGiftRecipient(item: SteamCartItem) {
        _state.update { it.copy(giftState = it.giftState.copy(pickerOpen = true, pendingItem = item)) }
        loadGiftFriends(force = false)
    }

    /** Loads the friends of the picker again from Steam. */
    fun refreshGiftFriends() = loadGiftFriends(force = true)

    fun closeGiftPicker() {
        giftFriendsWindow = null
        _state.update { it.copy(giftState = it.giftState.copy(pickerOpen = false, pendingItem = null, loading = false, refreshing = false)) }
    }

    private fun loadGiftFriends(force: Boolean) {
        val item = _state.value.giftState.pendingItem ?: return
        val account = selectedAccount
        if (account == null) {
            _state.update { it.copy(giftState = it.giftState.copy(failure = SendError.ACCOUNT_REQUIRED)) }
            return
        }
        // Each load gets its own window; a load that another one replaced leaves the state alone.
        val from = System.nanoTime()
        val to = from + GIFT_FRIENDS_FRESH_MS * 1_000_000L
        giftFriendsWindow = from to to
        val request = GiftRequest(account.steamId, item.id)
        viewModelScope.launch {
            StoreGiftFriendsSync(_state.value.giftState, this@StoreViewModel, from, to, force, request, account).invoke(this)
        }
    }

    /** Whether the gift friends load of this window is still the current one. */
    internal fun shouldRefresh(fromTime: Long, toTime: Long): Boolean = giftFriendsWindow == (fromTime to toTime)

    /** The giving account's friends from Steam, kept for the next picker. */
    internal suspend fun fetchGiftFriends(account: Account, request: GiftRequest): GiftFriendsResult {
        val session = chatEventSink.ensureSession(account, false)
        val entries = SteamFriendGateway().fetchFriends(session).giftEntries()
        GiftFriendsStore.put(request.steamId, entries)
        return GiftFriendsResult(entries)
    }

    /** Sets (or with null clears) the friend that the picked cart line goes to, and closes the picker. */
    fun setGiftRecipient(steamId: String?) {
        val item = _state.value.giftState.pendingItem ?: return
        updateCart { cart -> cart.map { if (it.id == item.id) it.copy(giftRecipientSteamId = steamId) else it } }
        _state.update { it.copy(giftState = it.giftState.copy(pickerOpen = false, pendingItem = null)) }
    }

    fun openStoreWeb(url: String) {
        _state.update { it.copy(storeWebUrl = url, storeWebAuthenticated = false) }
    }

    /** A store web page opened with the account's login, such as its cart or the Family View PIN page. */
    fun openAuthenticatedStoreWeb(url: String) {
        _state.update { it.copy(storeWebUrl = url, storeWebAuthenticated = true) }
    }

    fun closeStoreWeb() {
        _state.update { it.copy(storeWebUrl = null, storeWebAuthenticated = false, familyViewUnlockOpen = false) }
    }

    /** The account's Steam Points Shop (its balance and rewards), shown over the store. */
    fun openPointsShop() {
        _state.update { it.copy(pointsShopOpen = true) }
    }

    fun closePointsShop() {
        _state.update { it.copy(pointsShopOpen = false) }
    }

    /** Family View hides the store until its PIN is entered on the store web page; the list reloads afterwards. */
    fun openFamilyViewUnlock() {
        _state.update { it.copy(familyViewUnlockOpen = true) }
        openAuthenticatedStoreWeb("https://store.steampowered.com/")
    }

    companion object {
        private const val REGIONAL_PRICES_MAX_AGE_MS = 6 * 60 * 60 * 1000L
        private const val GIFT_FRIENDS_FRESH_MS = 15 * 60 * 1000L
        private const val CART_URL = "https://store.steampowered.com/cart/"

        /** The stores whose prices the regional price sheet compares. */
        private val REGIONS = listOf("CN", "US", "HK", "JP", "TR", "AR", "RU", "UA", "KZ", "IN", "BR", "GB", "EU")

        fun provideFactory(context: Context, sessionRepository: SteamSessionRepository): ViewModelProvider.Factory {
            // Only the application context is kept, so the factory does not hold on to an
            // Activity.
            val appContext = context.applicationContext
            return object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // Every dependency is built anew on each create call.
                    val database = SteamDatabase.getDatabase(appContext)
                    val securityManager = SecurityManager(appContext)
                    val storeCache = WelneRexCache(appContext)
                    val storeService = WelneRexService(context = appContext)
                    val chatEventSink = sessionRepository.chatEventSink
                    val purchaseContextStore = PurchaseContextStore(appContext)
                    val libraryCache = LibraryCache(appContext, database.steamCacheDao(), securityManager)
                    val friendsCache = FriendsCache()
                    val preferencesFriendsCache = PreferencesFriendsCache(appContext)
                    val friendOwnershipSource = SteamFriendOwnershipSource(friendsCache, preferencesFriendsCache)
                    // modelClass is never checked; this factory only ever builds StoreViewModel.
                    @Suppress("UNCHECKED_CAST")
                    return StoreViewModel(
                        sessionRepository = sessionRepository,
                        storeCache = storeCache,
                        storeService = storeService,
                        chatEventSink = chatEventSink,
                        purchaseContextSource = purchaseContextStore,
                        libraryCache = libraryCache,
                        friendOwnershipSource = friendOwnershipSource
                    ) as T
                }
            }
        }
    }
}
