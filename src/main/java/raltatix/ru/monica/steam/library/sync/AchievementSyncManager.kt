/*
 * Syncs Steam achievement data into a per-profile library cache, either one game at a time or as a
 * batch that follows a plan stored in the cache entry. Single-game fetches go through a
 * mutex-guarded map of deferreds, so concurrent callers with the same session, app and force flag
 * share one network call. Every network call is retried once with a refreshed account when it
 * fails with SESSION_REQUIRED. Batch sync restarts the stored plan for a request key, takes
 * batches with takeBatch, writes each outcome back through updateEntry and reports progress
 * through the slot callback after each step. It stops early when the plan vanishes or another
 * request replaces it.
 */
package raltatix.ru.monica.steam.library.sync

import app.account.LibraryCache
import app.account2.AccountResolver
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.AppLogger
import session.SteamSession
import steam.library.AppDetails
import steam.library.FetchResult
import steam.library.SteamApi
import steam.library.SteamGame
import steam.library.RalleDexFailureReason
import steam.library.toSyncError

internal class AchievementSyncManager(
    private val cacheRepository: LibraryCache,
    private val sessionManager: AccountResolver,
    private val service: SteamApi = SteamApi(),
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val nowMillis: () -> Long = System::currentTimeMillis
) {
    private val mutex = Mutex()
    /**
     * In-flight single-game fetches by key; read and written only while holding mutex.
     */
    private val deferredByKey = mutableMapOf<String, CompletableDeferred<FetchResult<AppDetails>>>()

    /**
     * Fetches a batch of games and reports success only when the response covers every requested
     * app id; cancellation is rethrown so it still propagates, and any other throwable becomes a
     * Failure.
     */
    private suspend fun syncGameEntries(
        session: SteamSession,
        appIds: List<Int>
    ): SyncResult = try {
        val resolved = sessionManager.resolve(session, false).account.let { account ->
            val first = withContext(ioDispatcher) {
                service.fetchGames(account, appIds, "schinese")
            }
            // Retry once with a refreshed account when the session has expired.
            if (first is FetchResult.Failure && first.reason == RalleDexFailureReason.SESSION_REQUIRED) {
                val refreshed = sessionManager.resolve(session.copy(account = account), true).account
                // When the refresh gives a different account, the pair holds that account and the
                // second fetch; otherwise control falls through and the first failure is kept.
                if (refreshed != account) return@let refreshed to withContext(ioDispatcher) {
                    service.fetchGames(refreshed, appIds, "schinese")
                }
            }
            account to first
        }
        when (val result = resolved.second) {
            is FetchResult.Success -> {
                val success = result.value
                // For appIds [10, 20] with games containing only 10, the batch is a Failure using
                // the response's reason, or INVALID_RESPONSE when the response has none.
                if (success.games.containsAll(appIds)) {
                    SyncResult.Success(success.progress)
                } else {
                    SyncResult.Failure(success.reason ?: RalleDexFailureReason.INVALID_RESPONSE)
                }
            }
            is FetchResult.Failure -> SyncResult.Failure(result.reason)
        }
    } catch (cancelled: CancellationException) {
        throw cancelled
    } catch (error: Throwable) {
        SyncResult.Failure(error.toSyncError())
    }

    /**
     * Returns completed to total for the profile, or null when there is no cache entry. A stored
     * plan's counters take priority.
     */
    suspend fun countDistinctAchievements(
        session: SteamSession
    ): Pair<Int, Int>? {
        val entry = cacheRepository.fetchEntry(session.account.profileId) ?: return null
        entry.plan?.let { return it.completedGames to it.totalGames }
        val selection = buildPendingQueue(entry, requestedFullSync = false)
        // Without a plan, progress is derived only when the pending queue covers a full sync. For
        // 5 distinct app ids with 2 pending, this returns 3 to 5, and coerceIn keeps the count
        // within 0..total.
        if (!selection.isFullSync) return null
        val total = entry.games.distinctBy { it.appId }.size
        return (total - selection.games.size).coerceIn(0, total) to total
    }

    /**
     * Own means this caller inserted the deferred and must run the fetch. Wait means another
     * caller already owns it.
     */
    private sealed interface DeferredState {
        data class Own(val deferred: CompletableDeferred<FetchResult<AppDetails>>) : DeferredState
        data class Wait(val deferred: CompletableDeferred<FetchResult<AppDetails>>) : DeferredState
    }

    suspend fun syncGameAchievements(
        session: SteamSession,
        game: SteamGame,
        force: Boolean
    ): FetchResult<AppDetails> {
        val result = fetchShared(session, game, force)
        if (result is FetchResult.Success) saveUnlockedAchievements(result.value)
        return result
    }

    private suspend fun fetchShared(
        session: SteamSession,
        game: SteamGame,
        force: Boolean
    ): FetchResult<AppDetails> {
        // Concurrent requests for the same key share one fetch.
        val key = "${session.key}|${game.appId}|force=$force"
        val state = mutex.withLock {
            // The lookup and insert happen under one lock, so exactly one caller per key becomes
            // the owner.
            deferredByKey[key]?.let { DeferredState.Wait(it) } ?: run {
                val created = CompletableDeferred<FetchResult<AppDetails>>()
                deferredByKey[key] = created
                DeferredState.Own(created)
            }
        }
        return when (state) {
            is DeferredState.Wait -> state.deferred.await()
            is DeferredState.Own -> {
                try {
                    val result = fetchWithSessionRetry(session, game, force)
                    state.deferred.complete(result)
                    result
                } catch (cancelled: CancellationException) {
                    // Waiters awaiting this deferred receive the cancellation instead of hanging.
                    state.deferred.completeExceptionally(cancelled)
                    throw cancelled
                } catch (error: Throwable) {
                    // Other errors become a Failure that is both returned and handed to waiters,
                    // so all sharers see the same result.
                    FetchResult.Failure(error.toSyncError()).also(state.deferred::complete)
                } finally {
                    // NonCancellable lets cleanup take the lock even after cancellation. The
                    // identity check removes the entry only if it still holds this owner's
                    // deferred.
                    withContext(NonCancellable) {
                        mutex.withLock { if (deferredByKey[key] === state.deferred) deferredByKey.remove(key) }
                    }
                }
            }
        }
    }

    private suspend fun fetchWithSessionRetry(
        session: SteamSession,
        game: SteamGame,
        force: Boolean
    ): FetchResult<AppDetails> {
        val account = sessionManager.resolve(session, false).account
        val first = withContext(ioDispatcher) {
            service.fetchAchievements(account, game, "schinese", force)
        }
        // Any success, and any failure other than SESSION_REQUIRED, is returned without a retry.
        if (first !is FetchResult.Failure || first.reason != RalleDexFailureReason.SESSION_REQUIRED) return first
        val refreshed = sessionManager.resolve(session.copy(account = account), true).account
        // A refresh that yields the same account (the same tokens) would fail again, so the first failure is
        // returned.
        if (refreshed == account) return first
        return withContext(ioDispatcher) {
            service.fetchAchievements(refreshed, game, "schinese", force)
        }
    }

    private suspend fun saveUnlockedAchievements(details: AppDetails) {
        cacheRepository.saveAchievement(details)
        // A missing entry stays null. An existing entry gets this game's achievements applied.
        cacheRepository.updateEntry(details.profileId) { entry -> entry?.applyGameAchievements(details) }
        AppLogger.log("library_achievement_game saved app_id=${details.appId} unlocked=${details.unlockedAchievements.size} total=${details.achievements.size}")
    }

    /**
     * Returns Failed when the restart or a session/privacy failure blocks progress, Partial when
     * the plan is cleared or replaced mid-run, and Complete otherwise.
     */
    suspend fun syncAchievementBatch(
        session: SteamSession,
        force: Boolean,
        requestKey: String,
        slot: suspend (Int, Int, Int?) -> Unit
    ): BatchResult {
        val entryId = session.account.profileId
        // Restarts the plan for requestKey. Without an entry the call fails as INVALID_RESPONSE
        // with zero counts.
        val first = cacheRepository.updateEntry(entryId) { entry ->
            entry?.restartRequest(requestKey, force, nowMillis.invoke())
        } ?: return BatchResult.Failed(0, 0, RalleDexFailureReason.INVALID_RESPONSE)
        var plan = first.plan ?: return BatchResult.Failed(0, 0, RalleDexFailureReason.INVALID_RESPONSE)
        // Each later update is checked against this id, so a newer request replacing the plan ends
        // this loop.
        val expectedRequestId = plan.requestId
        // Reports progress before the first batch, along with the first app id of the next batch,
        // or null when nothing is pending.
        slot(plan.completedGames, plan.totalGames, takeBatch(plan)?.appIds?.firstOrNull())
        while (true) {
            val batch = takeBatch(plan) ?: break
            val result = syncGameEntries(session, batch.appIds)
            // Only these two reasons abort the run. Other failures are recorded through
            // applyBatchOutcome and the loop moves on.
            if (result is SyncResult.Failure && result.reason in setOf(
                    RalleDexFailureReason.SESSION_REQUIRED,
                    RalleDexFailureReason.PRIVATE_PROFILE
                )
            ) return BatchResult.Failed(plan.completedGames, plan.totalGames, result.reason)
            val updated = cacheRepository.updateEntry(entryId) { entry ->
                entry?.applyBatchOutcome(expectedRequestId, batch, result, nowMillis.invoke())
            } ?: return BatchResult.Failed(plan.completedGames, plan.totalGames, RalleDexFailureReason.INVALID_RESPONSE)
            val updatedPlan = updated.plan
            if (updatedPlan == null || updatedPlan.requestId != expectedRequestId) return BatchResult.Partial(plan.completedGames, plan.totalGames)
            when (result) {
                is SyncResult.Success -> AppLogger.log("library_achievement_batch saved size=${batch.appIds.size} retry=${batch.isRetry} completed=${updatedPlan.completedGames} total=${updatedPlan.totalGames}")
                is SyncResult.Failure -> AppLogger.log("library_achievement_batch failed size=${batch.appIds.size} retry=${batch.isRetry} reason=${result.reason.name}")
            }
            // Passes the fresh counters and the next batch's first app id, so the caller can show
            // what comes next.
            slot(updatedPlan.completedGames, updatedPlan.totalGames, takeBatch(updatedPlan)?.appIds?.firstOrNull())
            plan = updatedPlan
        }
        // Marks the request finished for expectedRequestId; the updated entry is not used here.
        cacheRepository.updateEntry(entryId) { entry -> entry?.completeRequest(expectedRequestId, nowMillis.invoke()) }
        AppLogger.log("library_achievement_sync finished total=${plan.totalGames} skipped=${plan.failedAppIds.size}")
        // Both counts are totalGames, even when some app ids ended in failedAppIds.
        return BatchResult.Complete(plan.totalGames, plan.totalGames)
    }

}
