package steam.library

/** The unlocked and total achievements of one game after a sync, and whether all are unlocked. */
data class AchievementProgress(
    val appId: Int,
    val unlocked: Int,
    val total: Int,
    val isPerfect: Boolean,
)

/** The games an achievement sync has to visit, and whether its progress counts the whole library. */
data class SnapshotSelection(
    val appIds: List<Int>,
    val isFullSync: Boolean,
)

/** Chooses the games of a library snapshot whose achievements need syncing. */
object SnapshotBuilder {
    /**
     * A requested full sync visits every game. Until one full sync has completed, the games never
     * synced are visited and progress counts the whole library. After that, only games whose
     * library position changed since their last sync (they were played) are visited.
     */
    fun build(snapshot: OwnedGamesResponse, requestedFullSync: Boolean): SnapshotSelection {
        val games = snapshot.games.distinctBy { it.appId }
        return when {
            requestedFullSync -> SnapshotSelection(games.map { it.appId }, isFullSync = true)
            snapshot.completedAt == null -> SnapshotSelection(games.filter { it.achievementsSyncedOrder == null }.map { it.appId }, isFullSync = true)
            else -> SnapshotSelection(games.filter { it.achievementsSyncedOrder != it.order }.map { it.appId }, isFullSync = false)
        }
    }
}
