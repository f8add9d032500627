/*
 * The games picked for an achievement sync, and whether the pick is a full sync.
 */
package steam.achievements

import steam.library.SteamGame as GameItem

data class SteamAchievementSyncSelection(
    val games: List<GameItem>,
    val isFullSync: Boolean,
)
