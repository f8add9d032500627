package app.gift

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.account.Account
import app.account.LibraryCache
import app.account.isEligible
import app.model.filter.BrowseFilter
import chat.ChatEventSink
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

class StoreViewModel(
    private val sessionRepository: SteamSessionRepository,
    private val storeCache: WelneRexCache,
    private val storeService: WelneRexService,
    private val chatEventSink: ChatEventSink,
    private val ownedAppsSource: SteamOwnedAppsSource = SteamOwnedAppsSource(),
    private val purchaseContextSource: PurchaseContextStore,
    private val libraryCache: LibraryCache,
    private val friendOwnershipSource: SteamFriendOwnershipSource
) : ViewModel() {
    private val _state = MutableStateFlow(GiftStoreUiState())
    val state: StateFlow<GiftStoreUiState> = _state
    // The same state under the names that the price, details and gift-friend steps use.
    private val _uiState get() = _state
    internal val uiStateFlow get() = _state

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
                if (ownedAppsSource.updateContext(resolved?.id, appState.cookie)) {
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
        account: Account,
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
            _uiState.value = _uiState.value.copy(storeDetails = stored)
        }
    }

    companion object {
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
