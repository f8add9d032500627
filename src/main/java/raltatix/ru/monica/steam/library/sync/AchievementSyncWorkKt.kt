/*
 * Packs either a sync state or a sync event into WorkManager Data under shared keys, so observers
 * read completed, total and failure the same way from both. Only the state carries the current app
 * id, with null written as 0, and a missing failure is written as a null string.
 */
package raltatix.ru.monica.steam.library.sync

import androidx.work.Data
import steam.achievements.SteamAchievementSyncState

internal fun SteamAchievementSyncState.toWorkData(): Data = Data.Builder()
    .putInt("achievement_sync_completed", completedGames)
    .putInt("achievement_sync_total", totalGames)
    .putInt("achievement_sync_current_app_id", currentAppId ?: 0)
    .putString("achievement_sync_failure", failure?.name)
    .build()

internal fun SyncEvent.toWorkData(): Data = Data.Builder()
    .putInt("achievement_sync_completed", completed)
    .putInt("achievement_sync_total", total)
    .putString(
        "achievement_sync_failure",
        when (this) {
            is SyncEvent.Started -> null
            is SyncEvent.Progress -> null
            is SyncEvent.Failed -> failure.name
        }
    )
    .build()
