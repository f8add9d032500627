/*
 * Runs one background achievement sync for a stored Steam session. It reads a session handle,
 * account id, Steam id, force flag and request id from its input data, and looks up the stored
 * session that matches all three identifiers. It then hands that session to the shared sync
 * client, publishing each progress state as worker progress and saving the result. If input is
 * missing or no session matches, it fails early with output holding zero counts and the reason's
 * name.
 */
package raltatix.ru.monica.steam.library.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import java.util.concurrent.CancellationException
import logging.AppLogger
import steamapi.SyncFailureReason
import steamsession.SteamSession
import raltatix.ru.monica.steam.data.SteamSessionRepository

class SteamAchievementSyncWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        val handle = inputData.getString("achievement_sync_handle")
            ?: return failureResult(SyncFailureReason.SESSION_REQUIRED, completed = 0, total = 0)
        // A missing account id reads as Long.MIN_VALUE, so a lookup matches only a session whose
        // account id equals that value.
        val accountId = inputData.getLong(
            "achievement_sync_account_id",
            Long.MIN_VALUE
        )
        val steamId = inputData.getString("achievement_sync_steam_id").orEmpty()
        val forceFull = inputData.getBoolean("achievement_sync_force_full", false)
        // A missing request id is reported as INVALID_RESPONSE rather than SESSION_REQUIRED.
        val requestId = inputData.getString("achievement_sync_request_id")
            ?: return failureResult(SyncFailureReason.INVALID_RESPONSE, completed = 0, total = 0)
        val session = findMatchingSession(
            handle = handle,
            accountId = accountId,
            steamId = steamId
        ) ?: return failureResult(SyncFailureReason.SESSION_REQUIRED, completed = 0, total = 0)
        val client = AchievementSyncClient.getInstance(applicationContext)
        return try {
            val result = client.sync(
                session = session,
                forceFull = forceFull,
                requestId = requestId
            ) { state ->
                setProgress(state.toProgressData())
            }
            client.saveResult(session, result)
            AppLogger.log(
                "library_achievement_worker result=${result::class.java.simpleName} " +
                    "completed=${result.completed()} total=${result.total()}"
            )
            // Partial results count as success, so WorkManager treats the work as finished; only
            // Failed marks the work as failed.
            when (result) {
                is BatchResult.Complete -> Result.success(result.toWorkData())
                is BatchResult.Partial -> Result.success(result.toWorkData())
                is BatchResult.Failed -> Result.failure(result.toWorkData())
            }
        } catch (cancellation: CancellationException) {
            // Cancellation is rethrown so the coroutine stops instead of reporting a failure
            // result.
            throw cancellation
        } catch (caughtError: Throwable) {
            AppLogger.log(
                "library_achievement_worker exception type=${caughtError::class.java.simpleName}"
            )
            // Any other error reports zero counts, even if progress was already published.
            failureResult(SyncFailureReason.INVALID_RESPONSE, completed = 0, total = 0)
        }
    }

    private suspend fun findMatchingSession(
        handle: String,
        accountId: Long,
        steamId: String
    ): SteamSession? {
        val repository = SteamSessionRepository.getInstance(applicationContext)
        // Sessions are refreshed on every lookup, and the first one equal on handle, account id
        // and Steam id wins.
        return repository.refreshAll().firstOrNull { session ->
            session.handle == handle &&
                session.account.id == accountId &&
                session.account.steamId == steamId
        }
    }

    /**
     * Builds failure output with the given counts and the reason's enum name under fixed keys.
     */
    private fun failureResult(
        reason: SyncFailureReason,
        completed: Int,
        total: Int
    ): Result = Result.failure(
        Data.Builder()
            .putInt("achievement_sync_completed", completed)
            .putInt("achievement_sync_total", total)
            .putString("achievement_sync_failure", reason.name)
            .build()
    )
}
