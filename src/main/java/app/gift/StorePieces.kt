package app.gift

import options.CatalogOptions
import app.account.Account
import app.account.store.HashedAccountStore
import app.model.filter.BrowseFilter
import app.model.filter.ReviewFilterSelection
import app.model.filter.SteamReviewPage
import app.model.filter.WelneRexDetailUiState
import app.model.filter.WelneRexHome
import app.send.SendError
import app.send.SteamFriend
import app.send.toSteamFriend
import app.steam.purchase.PurchaseContext
import friendsapi.FriendList
import kotlinx.coroutines.CoroutineScope
import requests.GiftRequest
import steam.ApiException
import steam.store.PurchaseContextStore
import steam.store2.WelneRexCache
import store.GameItem
import store.SteamStoreItemPage
import welnerex.WelneRexService
import java.io.IOException

/** The browse lists of the store home, in the order of [GameItem]'s four sections. */
internal val HOME_FILTERS = listOf(BrowseFilter.SPECIALS, BrowseFilter.TOP_SELLERS, BrowseFilter.NEW_RELEASES, BrowseFilter.FREE)

internal fun GameItem.toHome(): WelneRexHome =
    WelneRexHome(HOME_FILTERS.zip(listOf(firstSection, secondSection, thirdSection, fourthSection)).filter { it.second.isNotEmpty() }.toMap())

internal fun WelneRexHome.toGameItem(): GameItem = GameItem(
    firstSection = sections[HOME_FILTERS[0]].orEmpty(),
    secondSection = sections[HOME_FILTERS[1]].orEmpty(),
    thirdSection = sections[HOME_FILTERS[2]].orEmpty(),
    fourthSection = sections[HOME_FILTERS[3]].orEmpty(),
)

/** The store's stored home (its four sections) and game pages, per account key (the store cache's steamId). */
internal class StoreHomeCache(private val storeCache: WelneRexCache) {
    fun get(key: Long?): GameItem? = storeCache.readHome(key)?.toGameItem()

    fun put(key: Long?, item: GameItem) = storeCache.writeHome(key, item.toHome())

    /** Stores a game page in place of the one kept before. */
    fun update(key: Long?, detail: WelneRexDetailUiState) = storeCache.writeDetail(key, detail)
}

/**
 * Reads the store for the view model: search pages, a game's review pages (the game is set with
 * [openProduct]; pages are read in order, each from the cursor the one before gave), and the games
 * an account has chosen to ignore.
 */
internal class StoreReader(
    private val service: WelneRexService,
    private val ignoreStore: HashedAccountStore,
    private val request: () -> StoreRequest,
) {
    @Volatile
    private var productAppId: Int? = null
    private val cursors = mutableListOf<String?>("*")

    fun openProduct(appId: Int) {
        synchronized(cursors) {
            productAppId = appId
            cursors.clear()
            cursors.add("*")
        }
    }

    fun readPage(page: Int, query: String, filter: BrowseFilter, options: CatalogOptions = CatalogOptions()): SteamStoreItemPage {
        val current = request()
        return service.searchStore(query, filter, page * 50, current.cookies, current.accessToken, current.countryCode, options)
    }

    /** Page [page] (from 0) of the open game's reviews; [sortKey] is Steam's review order ("all", "recent", "updated"). */
    fun readProductPage(page: Int, sortKey: String, filter: ReviewFilterSelection): SteamReviewPage {
        val appId = productAppId ?: throw IllegalStateException("no game page is open")
        val cursor = synchronized(cursors) { cursors.getOrNull(page) } ?: throw IllegalStateException("review page $page is not reachable")
        val result = service.fetchReviews(appId, filter, cursor, sortKey)
        synchronized(cursors) {
            if (productAppId == appId && cursors.size == page + 1 && result.nextCursor != null) cursors.add(result.nextCursor)
        }
        return result
    }

    fun ignoreFiltersFor(accountId: String?): Set<Int> =
        accountId?.takeIf { it.isNotBlank() }?.let { runCatching { ignoreStore.load(it).ignoredAppIds }.getOrNull() }.orEmpty()
}

/** The last purchase context of each account and game: [publish] keeps one, [query] gives it back. */
internal class PurchaseContextGateway(private val store: PurchaseContextStore) {
    fun publish(context: PurchaseContext?) {
        context?.let(store::save)
    }

    fun query(accountSteamId: String, appId: Int): PurchaseContext? = store.load(accountSteamId, appId)
}

/** The friends a gift can go to, and when they were loaded (epoch ms; 0 when not known this session). */
internal data class GiftFriendsLookup(val entries: List<SteamFriend>, val timestamp: Long)

/** The friends loaded from Steam for a gift. */
internal data class GiftFriendsResult(val entries: List<SteamFriend>)

internal fun FriendList.giftEntries(): List<SteamFriend> = friends.mapNotNull { it.toSteamFriend() }.sortedBy { it.name.lowercase() }

/** The gift friends loaded this session, per giving account's SteamID, with when they were loaded. */
internal object GiftFriendsStore {
    private val lists = java.util.concurrent.ConcurrentHashMap<String, GiftFriendsLookup>()

    fun get(steamId: String): GiftFriendsLookup? = lists[steamId]

    fun put(steamId: String, entries: List<SteamFriend>, at: Long = System.currentTimeMillis()) {
        lists[steamId] = GiftFriendsLookup(entries, at)
    }
}

/** Reads the gift friends kept for the giving account of [request]; null when none were loaded yet. */
internal class LookupTask(
    private val request: GiftRequest,
    private val account: Account,
) {
    suspend operator fun invoke(scope: CoroutineScope): GiftFriendsLookup? =
        GiftFriendsStore.get(request.steamId.ifBlank { account.steamId })
}

/** Why the gift friends could not be loaded, as the gift flow shows it. */
internal object SessionErrors {
    fun errorTypeOf(error: Throwable): SendError = when {
        error is ApiException && (error.statusCode == 401 || error.statusCode == 403) -> SendError.SESSION_REQUIRED
        error is IllegalStateException && error.message?.contains("session", ignoreCase = true) == true -> SendError.SESSION_REQUIRED
        error is IOException || error is ApiException -> SendError.NETWORK
        else -> SendError.UNAVAILABLE
    }
}
