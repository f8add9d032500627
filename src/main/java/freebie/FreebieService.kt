/*
 * Builds the list of currently free Steam store offers for an optional account. It fetches one
 * search page and parses it into candidates. It then fetches and parses each candidate's detail
 * page concurrently, falling back to the search-row data when that fails. Each result gets
 * ownership from the purchase-context gateway and the resolved Steam id, and the list is sorted
 * for display.
 */
package freebie

import app.account.Account
import app.steam.purchase.OwnershipState
import app.steam.purchase.PurchaseContext
import freebie2.Freebie
import freebie2.FreebieOfferKind
import freebie2.FreebieSource
import freebie.model.OfferType
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import java.io.IOException
import java.util.concurrent.TimeUnit
import logging.AppLogger
import network.HttpClients
import okhttp3.OkHttpClient
import okhttp3.Request
import steam.store.WelneRexContext
import steam.service.StoreService

/**
 * The HTTP clients, store and purchase gateways, and clock are all constructor parameters with
 * defaults. The default `client` caps each whole call at 45 seconds.
 */
class FreebieService(
    private val client: OkHttpClient = HttpClients.newBuilder()
        .connectTimeout(15L, TimeUnit.SECONDS)
        .readTimeout(30L, TimeUnit.SECONDS)
        .callTimeout(45L, TimeUnit.SECONDS)
        .build(),
    private val claimClient: OkHttpClient = HttpClients.newBuilder()
        .connectTimeout(15L, TimeUnit.SECONDS)
        .readTimeout(30L, TimeUnit.SECONDS)
        .callTimeout(45L, TimeUnit.SECONDS)
        .followRedirects(false)
        .followSslRedirects(false)
        .build(),
    private val storeService: StoreService = StoreService(),
    private val purchaseContextGateway: WelneRexContext = WelneRexContext(),
    private val nowMillis: () -> Long = System::currentTimeMillis,
    private val verificationDelaysMillis: List<Long> = listOf(0L, 750L, 1500L, 2500L),
    private val delayForVerification: suspend (Long) -> Unit = { delay(it) }
) {
    internal suspend fun loadFreebies(account: Account?): FreebieSource = coroutineScope {
        // The id is resolved only for a present, logged-in account. Otherwise it stays null, and
        // both request builders receive null.
        val currentSteamId = account?.takeIf { it.isLoggedIn }?.let(storeService::resolveSteamId)
        // Failures on the search request are not caught. A 429 or other non-2xx status aborts the
        // whole load.
        val searchPayload = fetchPage(buildSearchRequest(currentSteamId))
        val candidates = SearchResultParser.parseResults(searchPayload)
        // Each candidate gets its own child coroutine inside `coroutineScope`. `awaitAll` returns
        // results in candidate order, though the later sort replaces that order.
        val freebies = candidates.map { candidate ->
            async {
                runCatching {
                    SteamFreebieHtmlParser.parse(
                        candidate = candidate,
                        html = fetchPage(buildAppDetailsRequest(candidate, currentSteamId)),
                        epochMillis = nowMillis(),
                    )
                }.onFailure {
                    // Only the exception's class name is logged, not its message.
                    AppLogger.log("store_freebie offer_failed app_id=${candidate.appId} type=${it.javaClass.simpleName}")
                }.getOrElse {
                    // Fall back to what the search row already showed
                    Freebie(
                        appId = candidate.appId,
                        name = candidate.name,
                        imageUrl = candidate.imageUrl,
                        storeUrl = candidate.storeUrl,
                        offerKind = FreebieOfferKind.KEEP_FOREVER,
                        offerType = OfferType.NONE,
                        originalPriceText = candidate.originalPriceText,
                        finalPriceText = candidate.finalPriceText,
                        discountPercent = candidate.discountPercent,
                    )
                }
            }
        }.awaitAll()
            .map { freebie -> applyOwnership(account, freebie).copy(steamId = currentSteamId) }
            .sortedWith(
                compareBy<Freebie> { if (it.isOwned) 1 else 0 }
                    .thenBy { it.activeUntilEpochMillis ?: Long.MAX_VALUE }
                    .thenBy(Freebie::name)
            )
        // `fetchedAt` is read after every page and ownership call has finished. It is therefore
        // never earlier than the `epochMillis` given to the detail parser.
        FreebieSource(freebies = freebies, steamId = currentSteamId, fetchedAt = nowMillis())
    }

    // Ownership comes from two gateway lookups: one by app id, and one by `subId` when the offer
    // has one. Each lookup defaults to `UNKNOWN` if it throws. Only the app-id failure is logged.
    private fun applyOwnership(account: Account?, freebie: Freebie): Freebie {
        // Anonymous or logged-out accounts get the freebie back unchanged, so its ownership fields
        // keep their parsed values.
        if (account == null || !account.isLoggedIn) return freebie
        val steamId = account.steamId
        // A null or blank Steam id also skips both lookups.
        if (steamId == null || steamId.isBlank()) return freebie
        val ownership = runCatching {
            purchaseContextGateway.fetchPurchaseContext(account, freebie.appId, "schinese").ownership
        }.onFailure {
            AppLogger.log("store_freebie ownership_failed app_id=${freebie.appId} type=${it.javaClass.simpleName}")
        }.getOrDefault(OwnershipState.UNKNOWN)
        val verificationOwnership = freebie.subId?.let { subId ->
            runCatching {
                purchaseContextGateway.fetchPurchaseContext(account, subId, "schinese").ownership
            }.getOrDefault(OwnershipState.UNKNOWN)
        } ?: OwnershipState.UNKNOWN
        return freebie.copy(ownership = ownership, verificationOwnership = verificationOwnership)
    }

    // `use` closes the response on every path. A missing body becomes an empty string, which the
    // search parser turns into an empty list.
    private fun fetchPage(request: Request): String = client.newCall(request).execute().use { response ->
        if (response.code == 429) throw RateLimitedException()
        if (!response.isSuccessful) throw IOException("Steam freebie HTTP ${response.code}")
        response.body?.string().orEmpty()
    }
}
