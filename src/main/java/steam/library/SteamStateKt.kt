/*
 * These helpers build a new SyncState or OwnedGamesResponse from freshly loaded data, and they
 * also handle request errors. Price and achievement updates change the selected game and the same
 * game inside the snapshot's list, which keeps the two copies in agreement. mergeFreshInventory
 * fills gaps in a freshly fetched library from the cached one. It then attaches inventory totals,
 * or on failure the cached totals together with the failure reason. runRequestCatching wraps a
 * suspending call in a Result without swallowing cancellation, and toSyncError maps the caught
 * error to a failure reason.
 */
package steam.library

import app.logging.AppLogger
import java.util.concurrent.CancellationException
import steam.ApiException

/**
 * Returns null when nothing is selected or the selected game is not itemId, which lets callers
 * drop stale price results. A match also clears the loading flag and the price error.
 */
fun applyItemPrices(state: SyncState, itemId: Int, freshPrices: List<Price>): SyncState? {
    val selected = state.selectedGame ?: return null
    if (selected.appId != itemId) return null

    val updatedSelected = selected.copy(
        prices = PriceMerger.merge(freshPrices, selected.prices),
    )
    val updatedSnapshot = state.snapshot?.let { snapshot ->
        snapshot.copy(
            games = snapshot.games.map { game ->
                if (game.appId == itemId) updatedSelected else game
            },
        )
    }
    return state.copy(
        snapshot = updatedSnapshot,
        selectedGame = updatedSelected,
        isPriceLoading = false,
        priceError = null,
    )
}

/**
 * Counts are list sizes: 10 listed and 4 unlocked gives total 10 and unlocked 4. A selected game
 * with another appId is left unchanged, while snapshot games are matched by appId on their own.
 */
fun mergeAchievements(
    state: SyncState,
    achievements: SteamGameAchievements,
): SyncState {
    val total = achievements.allAchievements.size
    val unlocked = achievements.unlockedAchievements.size
    val updatedSelected = state.selectedGame
        ?.takeIf { it.appId == achievements.appId }
        ?.let { applyAchievementCounts(it, unlocked, total) }
        ?: state.selectedGame
    val updatedSnapshot = state.snapshot?.let { snapshot ->
        snapshot.copy(
            games = snapshot.games.map { game ->
                if (game.appId == achievements.appId) {
                    applyAchievementCounts(game, unlocked, total)
                } else {
                    game
                }
            },
        )
    }
    return state.copy(
        snapshot = updatedSnapshot,
        selectedGame = updatedSelected,
    )
}

/**
 * Completion needs a non-zero total, so 0 of 0 stays incomplete and 5 of 5 is complete.
 */
private fun applyAchievementCounts(
    game: SteamGame,
    unlocked: Int,
    total: Int,
): SteamGame =
    game.copy(
        achievementsUnlocked = unlocked,
        achievementsTotal = total,
        achievementsComplete = total > 0 && unlocked >= total,
        rank = game.resolvedRank,
    )

/**
 * The fresh value wins in each field, and the cached value is used only where the fresh one is
 * null, blank or empty. Name and image fall back to the cache only when fresh.source is set.
 */
internal fun mergeFreshInventory(
    fresh: OwnedGamesResponse,
    cached: OwnedGamesResponse?,
    inventoryResult: ApiResult<SteamInventory>,
): OwnedGamesResponse {
    val cachedByAppId = cached?.games.orEmpty().associateBy { it.appId }
    val mergedGames = fresh.games.map { game ->
        val cachedGame = cachedByAppId[game.appId]
        // The cached playtime is kept only when both snapshots share a version and the game was not fetched again.
        val playtime = if (
            cached != null &&
            cached.version == fresh.version &&
            game.playtimeKnown &&
            cachedGame?.playtimeKnown == true &&
            game.appId !in fresh.fetchedItemIds
        ) {
            cachedGame.playtime
        } else {
            game.playtime
        }
        game.copy(
            playtime = playtime,
            name = if (fresh.source != null) game.name.ifBlank { cachedGame?.name ?: "" } else game.name,
            image = if (fresh.source != null) game.image ?: cachedGame?.image else game.image,
            prices = game.prices.ifEmpty { cachedGame?.prices ?: emptyList() },
            priceOverview = game.priceOverview ?: cachedGame?.priceOverview,
            achievementsUnlocked = game.achievementsUnlocked ?: cachedGame?.achievementsUnlocked,
            achievementsTotal = game.achievementsTotal ?: cachedGame?.achievementsTotal,
            achievementsComplete = if (game.achievementsTotal != null) game.achievementsComplete else cachedGame?.achievementsComplete ?: false,
            isFavorite = game.isFavorite ?: cachedGame?.isFavorite,
            rank = game.rank ?: cachedGame?.rank,
        )
    }
    // Games of the previous snapshot that are missing from the fresh list are appended.
    val gamesWithCarryOver = fresh.carryOver?.let {
        // The id set lets the filter below skip cached games that are already merged, so no game
        // appears twice.
        val freshAppIds = mergedGames.mapTo(HashSet()) { it.appId }
        val outside = cached?.previousGames.orEmpty()
            .filterNot { it.appId in freshAppIds }
        mergedGames + outside
    } ?: mergedGames
    // updatedAt falls back to the cached timestamp only when carry-over is present; otherwise a
    // missing fresh timestamp stays null.
    val mergedUpdatedAt = fresh.updatedAt ?: cached?.updatedAt.takeIf { fresh.carryOver != null }
    val merged = fresh.copy(
        games = gamesWithCarryOver,
        updatedAt = mergedUpdatedAt,
        createdAt = fresh.createdAt ?: cached?.createdAt,
        metadata = fresh.metadata ?: cached?.metadata,
    )
    // On success cachedAt is cleared. On failure the totals come from the cache and cachedAt holds
    // the failure reason.
    return when (inventoryResult) {
        is ApiResult.ApiSuccess -> merged.copy(
            totalCount = inventoryResult.data.count,
            totalValue = inventoryResult.data.value,
            cachedAt = null,
        )
        is ApiResult.ApiFailure -> merged.copy(
            totalCount = cached?.totalCount,
            totalValue = cached?.totalValue,
            cachedAt = inventoryResult.reason,
        )
    }
}

internal suspend fun <T> runRequestCatching(block: suspend () -> T): Result<T> {
    return try {
        Result.success(block())
    } catch (cause: CancellationException) {
        // Rethrowing keeps coroutine cancellation propagating instead of turning it into a failed
        // Result.
        throw cause
    } catch (cause: Throwable) {
        // Only the exception's class name is logged, not its message.
        AppLogger.warn("library_request failed type=${cause.javaClass.simpleName}")
        Result.failure(cause)
    }
}

/**
 * Returns true only when subscribers equals repoTimestamp and the state still selects this account
 * and item.
 */
internal fun matchesCachedItem(
    state: SyncState,
    accountId: Long,
    itemId: Int,
    subscribers: Long,
    repoTimestamp: Long,
): Boolean =
    subscribers == repoTimestamp &&
        state.selectedAccountId == accountId &&
        state.selectedGame?.appId == itemId

internal fun toSyncError(error: Throwable): RalleDexFailureReason {
    // The checks run in order, so these codes map to SESSION_REQUIRED before the rate-limit check
    // is reached.
    if (error is ApiException && (error.code == 5 || error.code == 15 || error.code == 401 || error.code == 403)) {
        return RalleDexFailureReason.SESSION_REQUIRED
    }
    // Either the code or the message can match, so code 500 with "429" in its message still maps
    // to RATE_LIMITED.
    if (
        error is ApiException &&
        (error.code == 429 || error.message?.contains("429") == true)
    ) {
        return RalleDexFailureReason.RATE_LIMITED
    }
    if (error is IllegalArgumentException) {
        return RalleDexFailureReason.INVALID_RESPONSE
    }
    // Anything else, including exceptions that are not ApiException, is reported as a network
    // failure.
    return RalleDexFailureReason.NETWORK
}

/** The failure reason a library request error reports. */
@JvmName("syncErrorOf")
internal fun Throwable.toSyncError(): RalleDexFailureReason = toSyncError(this)
