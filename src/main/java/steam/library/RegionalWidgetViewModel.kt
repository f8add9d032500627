package steam.library

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.account.Account
import app.account.LibraryCache
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import raltatix.ru.monica.steam.data.ChatFailure
import raltatix.ru.monica.steam.data.SteamDatabase
import raltatix.ru.monica.steam.library.sync.AchievementSyncClient
import steam.achievements.SteamAchievementSyncState
import state.SecurityManager
import steam.analytics.buildHistory
import kotlin.math.roundToLong

/**
 * The Steam library page: the accounts to choose from, the selected account's cached library
 * (refreshed from Steam on request), the opened game with its achievements, and achievement
 * progress syncs that visit the games in batches and store their counts in the library cache.
 */
class RegionalWidgetViewModel(
    accounts: Flow<List<Account>>,
    private val libraryCache: LibraryCache,
    private val steamApi: SteamApi = SteamApi(),
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val nowMillis: () -> Long = System::currentTimeMillis,
    private val achievementSync: AchievementSyncClient? = null,
    /** The store whose regional prices the game page shows; none looks nothing up. */
    private val storeService: welnerex.WelneRexService? = null,
    /** Where the accounts are kept (the device or an MDBX database) and the MDBX databases to choose from. */
    sources: Flow<ChatFailure> = emptyFlow(),
) : ViewModel() {
    private val state = MutableStateFlow(RalleDexUiState())
    val uiState: StateFlow<RalleDexUiState> = state.asStateFlow()

    private var entryJob: Job? = null
    private var observedAccountId: Long? = null

    init {
        achievementSync?.let { sync -> viewModelScope.launch { sync.state.collect(::showSync) } }
        viewModelScope.launch { sources.collect { source -> state.update { it.copy(databaseLocation = source.source, mdbxDatabases = source.localEntries) } } }
        viewModelScope.launch {
            accounts.collect { list ->
                val current = state.value.selectedAccountId
                val selected = current?.takeIf { id -> list.any { it.id == id } }
                    ?: list.firstOrNull { it.isActive }?.id
                    ?: list.firstOrNull()?.id
                state.update { it.copy(accounts = list, selectedAccountId = selected, online = list.firstOrNull { a -> a.id == selected }?.isLoggedIn() == true) }
                observeLibrary(selected)
            }
        }
    }

    /** Shows another account's library. */
    fun selectAccount(accountId: Long) {
        if (state.value.accounts.none { it.id == accountId }) return
        state.update { it.copy(selectedAccountId = accountId, online = it.accounts.first { a -> a.id == accountId }.isLoggedIn(), selectedGame = null, details = null, detailsFailure = null) }
        observeLibrary(accountId)
    }

    private fun observeLibrary(accountId: Long?) {
        if (accountId == observedAccountId) return
        observedAccountId = accountId
        entryJob?.cancel()
        state.update { it.copy(snapshot = null, history = null, libraryFailure = null) }
        if (accountId == null) return
        entryJob = viewModelScope.launch {
            libraryCache.observeEntry(accountId).collect { entry -> state.update { withHistory(it.copy(snapshot = entry)) } }
        }
    }

    fun refresh() = refreshLibrary()

    /** Loads the selected account's owned games from Steam and merges them into the cached library. */
    fun refreshLibrary() {
        val account = state.value.selectedAccount ?: return
        if (state.value.loadingLibrary) return
        state.update { it.copy(loadingLibrary = true, libraryFailure = null) }
        viewModelScope.launch {
            when (val result = withContext(ioDispatcher) {
                // An account whose store country Steam hasn't told yet (just imported) asks it first: the prices are its store's.
                val account = account.countryCode?.let { account } ?: AccountCountry.learn(account)?.let { account.copy(countryCode = it) } ?: account
                // The library lists the games the account's Steam family shares with it too, each with its store price.
                when (val owned = steamApi.fetchOwnedGames(account, LANGUAGE)) {
                    is FetchResult.Success -> FetchResult.Success(withPrices(account, steamApi.withFamilyShared(account, owned.value)))
                    is FetchResult.Failure -> owned
                }
            }) {
                is FetchResult.Success -> {
                    val (fresh, inventory) = result.value
                    val merged = libraryCache.updateEntry(account.id) { cached ->
                        val previous = cached?.takeIf { it.accountId == account.id }
                        mergeFreshInventory(fresh, previous, inventory)
                            .copy(syncPlan = previous?.syncPlan, completedAt = previous?.completedAt, updatedAt = nowMillis())
                    }
                    state.update { if (it.selectedAccountId == account.id) withHistory(it.copy(loadingLibrary = false, snapshot = merged ?: it.snapshot)) else it.copy(loadingLibrary = false) }
                }
                is FetchResult.Failure -> state.update { s -> s.copy(loadingLibrary = false, libraryFailure = if (s.selectedAccountId == account.id) result.reason else s.libraryFailure) }
            }
        }
    }

    /**
     * [fresh] with each game's price in the account's store (and in yuan cents: a free game's is 0, a price in another
     * currency is converted where exchange rates are known), and what the account's own games are worth; when the store
     * can't say, the failure, and the library keeps the prices and value it had.
     */
    private fun withPrices(account: Account, fresh: OwnedGamesResponse): Pair<OwnedGamesResponse, ApiResult<SteamInventory>> {
        val prices = try {
            storeService?.fetchPriceOverviews(fresh.games.map { it.appId }, account.countryCode, account.accessToken).orEmpty()
        } catch (error: Exception) {
            return fresh to ApiResult.ApiFailure(error.toSyncError())
        }
        val rates by lazy { runCatching { exchangeRates.current().rates }.getOrDefault(emptyMap()) }
        val games = fresh.games.map { game ->
            val price = prices[game.appId] ?: return@map game
            val cny = when {
                price.finalPrice == 0L || price.currency.equals("CNY", ignoreCase = true) -> price.finalPrice
                else -> price.finalPrice?.let { amount -> rates[price.currency?.uppercase()]?.takeIf { it > 0.0 }?.let { (amount / it).roundToLong() } }
            }
            game.copy(priceOverview = price.copy(priceCentsCny = cny))
        }
        val value = games.filterNot { it.isFamilyShared }.sumOf { it.priceOverview?.finalPrice ?: 0L }
        return fresh.copy(games = games) to ApiResult.ApiSuccess(SteamInventory(games.size, value))
    }

    /** The play history carried forward to [current]'s snapshot: the playtime added since the last one, by day. */
    private fun withHistory(current: RalleDexUiState): RalleDexUiState {
        val snapshot = current.snapshot ?: return current
        val previous = current.history?.takeIf { it.accountId == snapshot.accountId }
        return current.copy(history = buildHistory(previous, snapshot, java.time.LocalDate.now().toString(), nowMillis()))
    }

    /** Opens a game of the library and loads its achievements. */
    fun openGame(game: SteamGame) {
        select(game)
        load(game)
        if (game.prices.isEmpty()) loadPrices(game)
    }

    fun select(game: SteamGame) {
        state.update {
            val same = it.selectedGame?.appId == game.appId
            it.copy(selectedGame = game, details = it.details?.takeIf { details -> details.appId == game.appId }, updated = if (same) it.updated else 0L, installed = same && it.installed)
        }
    }

    /** Loads the opened game's achievements, the cached ones first, then fresh ones from Steam. */
    fun load(game: SteamGame) {
        val account = state.value.selectedAccount ?: return
        state.update { it.copy(detailsFailure = null, installed = true) }
        viewModelScope.launch {
            libraryCache.fetchAchievement(account.id, game.appId)?.let { cached ->
                if (state.value.selectedGame?.appId == game.appId) state.update { it.copy(details = cached) }
            }
            when (val result = withContext(ioDispatcher) { steamApi.fetchAchievements(account, game, LANGUAGE, force = true) }) {
                is FetchResult.Success -> {
                    libraryCache.saveAchievement(result.value)
                    if (state.value.selectedGame?.appId == game.appId) {
                        state.update { mergeAchievements(it, result.value).copy(details = result.value, updated = nowMillis(), installed = false) }
                    }
                }
                is FetchResult.Failure -> if (state.value.selectedGame?.appId == game.appId) state.update { it.copy(detailsFailure = result.reason, installed = false) }
            }
        }
    }

    private var priceRequest = 0L
    private val exchangeRates = app.gift.StoreExchangeRates()

    /**
     * Looks up the opened game's price in each region's store (in yuan too, once exchange rates are known) and keeps
     * them with the game in the library; a late answer for another game, account or request is dropped.
     */
    fun loadPrices(game: SteamGame) {
        val service = storeService ?: return
        val account = state.value.selectedAccount ?: return
        val request = ++priceRequest
        state.update { it.copy(isPriceLoading = true, priceError = null) }
        viewModelScope.launch {
            val result = withContext(ioDispatcher) {
                runCatching {
                    val prices = app.model.filter.PriceUtils.countryCodesWithDefaults(account.countryCode, PRICE_REGIONS)
                        .mapNotNull { country -> runCatching { service.fetchRegionalPrice(game.appId, country, account.accessToken) }.getOrNull() }
                    if (prices.isEmpty()) throw java.io.IOException("No regional prices")
                    val rates = runCatching { exchangeRates.current() }.getOrNull()
                    convertRegionalPrices(prices, rates?.rates.orEmpty(), rates?.updatedAtMs ?: nowMillis())
                }
            }
            if (!matchesCachedItem(state.value, account.id, game.appId, request, priceRequest)) {
                if (request == priceRequest) state.update { it.copy(isPriceLoading = false) }
                return@launch
            }
            result.fold(
                onSuccess = { prices ->
                    applyItemPrices(state.value, game.appId, prices)?.let { next ->
                        state.value = next
                        next.snapshot?.let { libraryCache.saveEntry(it) }
                    }
                },
                onFailure = { error -> state.update { it.copy(isPriceLoading = false, priceError = error.toSyncError()) } },
            )
        }
    }

    fun closeGame() {
        state.update { it.copy(selectedGame = null, details = null, detailsFailure = null) }
    }

    /** Stores the library snapshot shown for [account]. */
    suspend fun saveRepo(account: Account) {
        val snapshot = state.value.snapshot?.takeIf { it.accountId == account.id } ?: return
        libraryCache.saveEntry(snapshot)
    }

    /** Stores a library response, for example one received in the background. */
    suspend fun saveResponse(response: OwnedGamesResponse) {
        libraryCache.saveEntry(response)
        if (response.accountId == state.value.selectedAccountId) state.update { it.copy(snapshot = response) }
    }

    /**
     * Queues a background sync of the achievement progress of the selected account's games
     * ([AchievementSyncClient]); false when that is not possible (no signed-in account or no
     * library yet). A sync already running is left alone.
     */
    fun syncAchievementProgress(): Boolean {
        val account = state.value.selectedAccount?.takeIf { it.isLoggedIn() } ?: return false
        state.value.snapshot?.takeIf { it.accountId == account.id } ?: return false
        if (state.value.syncingAchievementProgress) return true
        return achievementSync?.enqueue(account, forceFull = false) == true
    }

    /** Shows the selected account's sync as [sync] reports it: its progress while it runs, its failure once it ended. */
    private fun showSync(sync: SteamAchievementSyncState) {
        if (sync.accountId == null || sync.accountId != state.value.selectedAccountId) return
        state.update {
            it.copy(
                syncingAchievementProgress = sync.isActive,
                achievementSyncCompletedGames = sync.completedGames,
                achievementSyncTotalGames = sync.totalGames,
                achievementProgressFailure = sync.failure,
                achievementProgressPartialFailure = sync.failure != null && sync.completedGames > 0,
            )
        }
    }

    companion object {
        private const val LANGUAGE = "schinese"
        private val PRICE_REGIONS = listOf("CN", "US", "HK", "JP", "TR", "AR", "RU", "UA", "KZ", "IN", "BR", "GB", "EU")

        fun provideFactory(context: Context, accounts: Flow<List<Account>>, sources: Flow<ChatFailure> = emptyFlow()): ViewModelProvider.Factory {
            val appContext = context.applicationContext
            return object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    val libraryCache = LibraryCache(appContext, SteamDatabase.getDatabase(appContext).steamCacheDao(), SecurityManager(appContext))
                    @Suppress("UNCHECKED_CAST")
                    return RegionalWidgetViewModel(accounts, libraryCache, achievementSync = AchievementSyncClient.getInstance(appContext), storeService = welnerex.WelneRexService(appContext), sources = sources) as T
                }
            }
        }
    }
}

/** Stores a library response through the view model. */
internal class FetchTokenAction(private val viewModel: RegionalWidgetViewModel, private val response: OwnedGamesResponse) {
    suspend fun run() = viewModel.saveResponse(response)
}
