/*
 * Playtime counts in minutes; total and last-played values may be absent.
 */
package steam.library

data class SteamGamePlaytime(
    val recentMinutes: Int,
    val totalMinutes: Int?,
    val lastPlayedAt: Long?,
)
