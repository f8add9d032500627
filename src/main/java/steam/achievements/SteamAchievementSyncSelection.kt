package steam.achievements

/**
 * The games to sync, paired with whether this is a full sync.
 */
data class SteamAchievementSyncSelection(
    val games: List<GameItem>,
    val isFullSync: Boolean,
)
