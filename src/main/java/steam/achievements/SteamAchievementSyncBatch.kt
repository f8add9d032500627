/*
 * App ids grouped for one achievement sync pass, flagged when it is a retry.
 */
package steam.achievements

data class SteamAchievementSyncBatch(
    val appIds: List<Int>,
    val isRetry: Boolean,
)
