package steam.library

import kotlinx.serialization.Serializable

/**
 * One game of a Steam library as cached for an account: playtimes in minutes, the last play as
 * epoch seconds, achievement progress once synced, and regional prices once looked up.
 */
@Serializable
data class SteamGame(
    val appId: Int,
    val name: String = "",
    /** The header image URL. */
    val image: String? = null,
    val iconHash: String? = null,
    /** Total playtime in minutes. */
    val playtime: Int = 0,
    /** False while the playtime is only a placeholder (Steam did not report it). */
    val playtimeKnown: Boolean = true,
    /** Minutes played in the last two weeks. */
    val recentPlaytime: Int = 0,
    val lastPlayedTime: Long = 0L,
    val isFamilyShared: Boolean = false,
    val hasSteamCloud: Boolean? = null,
    /** The game's position in the library as Steam listed it. */
    val order: Int = 0,
    val achievementsUnlocked: Int? = null,
    val achievementsTotal: Int? = null,
    val achievementsComplete: Boolean = false,
    /** The [order] the game had when its achievements were last synced. */
    val achievementsSyncedOrder: Int? = null,
    val isFavorite: Boolean? = null,
    val rank: Int? = null,
    val prices: List<RegionalPrice> = emptyList(),
    val priceOverview: PriceOverview? = null,
) {
    val gameName: String get() = name

    val headerImageUrl: String? get() = image

    val totalPlaytime: Int get() = playtime

    val playtimeMinutes: Int get() = playtime

    val lastPlayed: Long get() = lastPlayedTime

    val lastPlayedEpochSeconds: Long get() = lastPlayedTime

    val totalAchievements: Int? get() = achievementsTotal

    val isPerfect: Boolean get() = achievementsComplete

    val resolvedRank: Int? get() = rank

    fun hasAnyData(): Boolean = steam.library.hasAnyData(this)

    fun isRecent(now: Long): Boolean = steam.library.isRecent(this, now)
}
