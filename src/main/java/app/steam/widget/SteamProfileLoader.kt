/*
 * Assembles a WidgetState for a Steam account from the session account, its owned-games library, a
 * cached mini profile and bitmaps, and offers small formatters for durations, hours and prices.
 * loadProfile binds the real database, cache and image sources on the IO dispatcher and hands them
 * as lambdas to buildProfile, which does the assembly. Every fetched or cached bitmap passes
 * through scaleDown, so no image kept in the state has a side longer than 256 px.
 */
package app.steam.widget

import android.content.Context
import android.graphics.Bitmap
import app.account.Account
import app.account.LibraryCache
import app.hash.MiniProfileStore
import app.hash.RecordStorage
import app.hash.SteamMiniProfileDecor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.runBlocking
import androidx.compose.ui.graphics.asAndroidBitmap
import state.SecurityManager
import steam.library.CountryCodes
import steam.library.OwnedGamesResponse
import steam.ui.ProtoReader
import raltatix.ru.monica.steam.data.SteamDatabase
import raltatix.ru.monica.steam.data.SteamSessionRepository
import java.util.Locale

internal object SteamProfileLoader {
    private suspend fun fetchBitmap(
        fetch: suspend (String) -> Bitmap?,
        url: String?,
    ): Bitmap? {
        // A null or blank URL skips the fetch, and any exception thrown by fetch becomes null, so
        // a missing image never fails the whole profile.
        val safeUrl = url?.takeIf(String::isNotBlank) ?: return null
        return runCatching { fetch(safeUrl) }.getOrNull()?.scaleDown()
    }

    // Limits the longer side to 256 px, keeping the aspect ratio.
    private fun Bitmap.scaleDown(): Bitmap {
        val max = maxOf(width, height)
        if (max <= 256) return this
        // Example: a 1024x512 image gets scale 0.25 and becomes 256x128; coerceAtLeast(1) keeps a
        // very thin 2000x3 image from collapsing to a height of 0.
        val scale = 256f / max
        return Bitmap.createScaledBitmap(
            this,
            (width * scale).toInt().coerceAtLeast(1),
            (height * scale).toInt().coerceAtLeast(1),
            true,
        )
    }

    /**
     * Integer division drops the remainder: 59 gives "59 min" and 125 gives "2 h".
     */
    fun formatDurationMinutes(minutes: Int): String {
        val hours = minutes / 60
        return if (hours > 0) "$hours h" else "$minutes min"
    }

    fun formatHoursCompact(minutes: Long): String {
        val hours = minutes / 60
        return when {
            // One decimal is truncated, not rounded: 20576 hours gives "20.5k h".
            hours >= 1000 -> "${hours / 1000}.${(hours % 1000) / 100}k h"
            else -> "$hours h"
        }
    }

    fun formatPrice(cents: Long, currency: String): String {
        val value = cents / 100.0
        val symbol = when (currency.uppercase()) {
            "USD" -> "$"
            "EUR" -> "€"
            "CNY", "JPY" -> "¥"
            "GBP" -> "£"
            "KRW" -> "₩"
            "HKD" -> "HK$"
            "TWD" -> "NT$"
            else -> "${currency.uppercase()} "
        }
        // Whole amounts lose their decimals: 150000 USD cents gives "$1,500" and 1999 gives
        // "$19.99". An unlisted code is used as a prefix, as in "SEK 10".
        val pattern = if (cents % 100L == 0L) "%,.0f" else "%,.2f"
        // Locale.US fixes the comma as the grouping mark and the dot as the decimal mark on every
        // device.
        return symbol + String.format(Locale.US, pattern, value)
    }

    suspend fun loadProfile(
        context: Context,
        sessionAccountId: Long,
        steamId64: Long?,
    ): WidgetState? {
        return withContext(Dispatchers.IO) {
            val appContext = context.applicationContext
            val database = SteamDatabase.getInstance(appContext)
            // A new LibraryCache is built on each call, over the shared database DAO.
            val libraryCache = LibraryCache(appContext, database.ralleDexCacheDao(), SecurityManager(appContext))
            // runBlocking turns the suspending ProtoReader.loadBitmap into the plain function that
            // cachedImage requires. It blocks the IO thread it runs on.
            buildProfile(
                sessionAccountId = sessionAccountId,
                loadAccount = { id ->
                    SteamSessionRepository
                        .getInstance(appContext)
                        .findAccountById(id, steamId64)
                },
                loadLibrary = libraryCache::fetchEntry,
                cachedProfile = { accountId ->
                    RecordStorage
                        .getInstance(appContext)
                        .loadCached(accountId)
                },
                fetchImage = { url: String ->
                    MiniProfileStore
                        .getInstance(appContext)
                        .loadCached(url)
                },
                cachedImage = { url: String ->
                    runBlocking { ProtoReader.loadBitmap(appContext, url) }?.asAndroidBitmap()
                },
            )
        }
    }

    suspend fun buildProfile(
        sessionAccountId: Long,
        loadAccount: suspend (Long) -> Account?,
        loadLibrary: suspend (Long) -> OwnedGamesResponse?,
        cachedProfile: (String) -> SteamMiniProfileDecor?,
        fetchImage: suspend (String) -> Bitmap?,
        cachedImage: (String) -> Bitmap?,
    ): WidgetState? {
        // Null is returned only when the account is not found. A missing library, mini profile or
        // image only empties the matching fields.
        val account = loadAccount(sessionAccountId) ?: return null
        val library = loadLibrary(sessionAccountId)
        // Cache reads are keyed by account.steamId, and any exception they throw becomes null.
        val mini = runCatching { cachedProfile(account.steamId) }.getOrNull()
        val cachedAvatar = runCatching { cachedImage(account.steamId) }.getOrNull()
            ?.scaleDown()
        // The avatar cached under the steamId wins. The mini profile's avatarUrl is fetched only
        // when no cached avatar exists.
        val avatar = cachedAvatar ?: fetchBitmap(
            fetch = fetchImage,
            url = mini?.avatarUrl,
        )
        // The library game is matched by the mini profile's currentGameAppId first. When there is
        // no appId or no game matches it, a case-insensitive match on the game name is tried.
        val matchedCurrentGame = run {
            val appId = mini?.currentGameAppId
            when {
                mini == null || appId == null -> null
                else -> library?.games?.firstOrNull { game ->
                    game.appId == appId
                }
            } ?: mini?.currentGameName?.let { currentGameName ->
                library?.games?.firstOrNull { game ->
                    game.name.equals(currentGameName, ignoreCase = true)
                }
            }
        }
        // A current game exists only when the mini profile has a non-blank name. Its playtime
        // falls back to 0 without a library match, and its image tries the library image URL
        // before the profile's own image URL.
        val current = mini?.currentGameName
            ?.takeUnless(String::isBlank)
            ?.let { currentGameName ->
                SteamGameThumb(
                    name = matchedCurrentGame?.name ?: currentGameName,
                    playtimeMinutes = matchedCurrentGame?.playtimeMinutes ?: 0,
                    image = fetchBitmap(
                        fetch = fetchImage,
                        url = matchedCurrentGame?.let(StringCodec::imageUrl),
                    ) ?: fetchBitmap(
                        fetch = fetchImage,
                        url = mini.currentGameImageUrl,
                    ),
                    playing = true,
                )
            }
        // A game is marked playing when a current game exists and either its appId or its name
        // matches it.
        val supporters = StringCodec.displayGames(library)
            .map { game ->
                SteamGameThumb(
                    name = game.name,
                    playtimeMinutes = game.playtimeMinutes,
                    image = fetchBitmap(
                        fetch = fetchImage,
                        url = StringCodec.imageUrl(game),
                    ),
                    playing = current != null &&
                        (mini?.currentGameAppId == game.appId || current.name == game.name),
                )
            }

        // The persona name falls back from the mini profile's name to displayName, then to
        // accountName.
        return WidgetState(
            personaName = mini?.personaName
                ?.takeUnless(String::isBlank)
                ?: account.displayName.ifBlank { account.accountName },
            avatar = avatar,
            libraryGameCount = library?.gameCount,
            freeGameCount = library?.freeGameCount,
            totalPlaytimeMinutes = library
                ?.takeUnless { response ->
                    response.playtimeState != 0 && response.playtimeGameCount <= 0
                }?.totalPlaytimeMinutes,
            currencyCode = CountryCodes.resolveCurrencyCode(library),
            // The current game comes first; other entries marked as playing are left out.
            supporters = buildList {
                current?.let(::add)
                // Dropping the thumbs marked playing keeps the current game from appearing twice.
                addAll(supporters.filterNot { thumb -> thumb.playing })
            },
            currentGame = current,
            totalSpentCents = library?.totalSpentCents,
        )
    }
}

/** The library games Steam prices at zero. */
private val OwnedGamesResponse.freeGameCount: Int
    get() = games.count { it.priceOverview?.finalPrice == 0L }

/** Nonzero while some game's playtime is only a placeholder (Steam did not report it). */
private val OwnedGamesResponse.playtimeState: Int
    get() = if (games.any { !it.playtimeKnown }) 1 else 0

/** The games whose playtime Steam reported. */
private val OwnedGamesResponse.playtimeGameCount: Int
    get() = games.count { it.playtimeKnown }

/**
 * buildProfile passes null instead of this total when the library has games and none of them has a
 * known playtime.
 */
private val OwnedGamesResponse.totalPlaytimeMinutes: Long
    get() = totalPlaytime.toLong()

/** What the library is worth, in the currency's minor units, when known. */
private val OwnedGamesResponse.totalSpentCents: Long?
    get() = totalValue
