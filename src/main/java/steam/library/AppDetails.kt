package steam.library

import kotlinx.serialization.Serializable

/** One achievement of a game: its API name, the texts and icon Steam shows, and when it was unlocked (epoch seconds, 0 when locked). */
@Serializable
data class SteamAchievement(
    val apiName: String,
    val displayName: String = "",
    val description: String = "",
    val iconUrl: String = "",
    val unlocked: Boolean = false,
    val unlockTime: Long = 0L,
)

/**
 * A game's achievements for one account: all of them and the unlocked ones. [requestedAppId] is
 * the app the request was made for; [fetchedAt] is when they were fetched (epoch ms).
 */
@Serializable
data class AppDetails(
    val accountId: Long,
    val appId: Int,
    val achievements: List<SteamAchievement> = emptyList(),
    val unlockedAchievements: List<SteamAchievement> = emptyList(),
    val requestedAppId: Int = appId,
    val fetchedAt: Long = 0L,
) {
    val profileId: Long get() = accountId

    val allAchievements: List<SteamAchievement> get() = achievements
}

/** A game's achievements as the library merges them into its state. */
typealias SteamGameAchievements = AppDetails
