/*
 * Models a sync outcome: achievement progress keyed by integer on success, or a failure reason.
 */
package raltatix.ru.monica.steam.library.sync

import steam.library.AchievementProgress
import steamapi.SyncFailureReason

internal sealed interface SyncResult {
    data class Success(val progress: Map<Int, AchievementProgress>) : SyncResult

    data class Failure(val reason: SyncFailureReason) : SyncResult
}
