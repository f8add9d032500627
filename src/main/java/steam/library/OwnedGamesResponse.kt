package steam.library

import kotlinx.serialization.Serializable

/**
 * An account's Steam library as the app caches it: the games with playtime, prices and
 * achievement progress, where they came from and when, the inventory totals, and the state of an
 * achievement sync in progress. [cachedAt] holds why the last inventory lookup failed, if it did.
 */
@Serializable
data class OwnedGamesResponse(
    val accountId: Long = 0L,
    val games: List<SteamGame> = emptyList(),
    /** The library owner's name as Steam shows it. */
    val title: String = "",
    val countryCode: String = "",
    val currencyCode: String = "",
    val version: Int = 0,
    /** The games whose playtime was fetched again for this response. */
    val fetchedItemIds: Set<Int> = emptySet(),
    val source: String? = null,
    /** Set when games of the previous response that are missing now are carried over. */
    val carryOver: Boolean? = null,
    val previousGames: List<SteamGame> = emptyList(),
    val updatedAt: Long? = null,
    val createdAt: Long? = null,
    val fetchedAt: Long = 0L,
    val metadata: String? = null,
    val totalCount: Int? = null,
    val totalValue: Long? = null,
    val cachedAt: RalleDexFailureReason? = null,
    /** The game count Steam reported, which may differ from the games listed. */
    val reportedGameCount: Int? = null,
    val syncPlan: SteamAchievementSyncPlan? = null,
    val completedAt: Long? = null,
    val currentAppId: Int? = null,
) {
    val plan: SteamAchievementSyncPlan? get() = syncPlan

    val items: List<SteamGame> get() = games

    /** The games the account owns (those its family shares with it aside). */
    val gameCount: Int get() = games.count { !it.isFamilyShared }

    /** The account's own games whose store price is known. */
    val pricedGameCount: Int get() = games.count { !it.isFamilyShared && it.priceOverview?.finalPrice != null }

    val pricedRatio: Double get() = if (gameCount == 0) 0.0 else pricedGameCount.toDouble() / gameCount

    val totalPlaytime: Int get() = games.sumOf { it.playtime }

    val recentPlaytime: Int get() = games.sumOf { it.recentPlaytime }

    val failureReason: RalleDexFailureReason? get() = cachedAt

    val itemCount: Int get() = totalCount ?: 0
}

/** The library snapshot whose prices decide the account's currency. */
typealias InventorySnapshot = OwnedGamesResponse
