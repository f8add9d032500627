package raltatix.ru.monica.steam.library.sync

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.account.Account
import app.account.LibraryCache
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import page.PageSource
import raltatix.ru.monica.steam.data.SteamDatabase
import raltatix.ru.monica.steam.data.SteamSessionRepository
import state.SecurityManager
import steam.achievements.QMReminder
import steam.achievements.SteamAchievementSyncState
import steam.library.AppDetails
import steam.library.OwnedGamesResponse
import steamapi.SyncFailureReason

/** Where a session's account is kept, as the sync work names it: the source and the entry in it. */
internal val PageSource.handle: String get() = "${binding.source}|${binding.entryId}"

/** A session's key for shared fetches: one per Steam account. */
internal val PageSource.key: String get() = sessionKey

/** The id of the account's library entry in the cache. */
internal val Account.profileId: Long get() = id

/** The library entry with [details]' achievement counts for its game. */
internal fun OwnedGamesResponse.applyGameAchievements(details: AppDetails): OwnedGamesResponse =
    copy(currentAppId = details.requestedAppId).applyAppDetails(details).copy(currentAppId = currentAppId)

/** How an achievement sync run ended: its games done of all, and why it failed. */
sealed interface BatchResult {
    val completed: Int
    val total: Int

    data class Complete(override val completed: Int, override val total: Int) : BatchResult
    /** Another request took the plan over; its run goes on. */
    data class Partial(override val completed: Int, override val total: Int) : BatchResult
    data class Failed(override val completed: Int, override val total: Int, val reason: SyncFailureReason) : BatchResult

    fun completed(): Int = completed

    fun total(): Int = total

    fun toWorkData(): Data = Data.Builder()
        .putInt("achievement_sync_completed", completed)
        .putInt("achievement_sync_total", total)
        .putString("achievement_sync_failure", (this as? Failed)?.reason?.name)
        .build()
}

/** A step of a sync as its work data reports it. */
internal sealed interface SyncEvent {
    val completed: Int
    val total: Int

    data class Started(override val completed: Int, override val total: Int) : SyncEvent
    data class Progress(override val completed: Int, override val total: Int) : SyncEvent
    data class Failed(override val completed: Int, override val total: Int, val failure: SyncFailureReason) : SyncEvent
}

internal fun SteamAchievementSyncState.toProgressData(): Data = toWorkData()

/**
 * The library's achievement progress sync: [enqueue] queues it as background work ([SteamAchievementSyncWorker]),
 * which runs the resumable plan of [AchievementSyncManager] in batches; [state] is the last sync's progress or end.
 */
class AchievementSyncClient private constructor(private val context: Context) {
    private val sessions = SteamSessionRepository.getInstance(context)
    private val manager = AchievementSyncManager(
        LibraryCache(context, SteamDatabase.getDatabase(context).steamCacheDao(), SecurityManager(context)),
        sessions.client,
    )
    private val mutableState = MutableStateFlow(SteamAchievementSyncState())
    val state: StateFlow<SteamAchievementSyncState> = mutableState.asStateFlow()

    /** Queues a sync of [account]'s achievement progress; false when the account is bound to no source. */
    fun enqueue(account: Account, forceFull: Boolean): Boolean {
        val session = sessions.getSessionFor(account) ?: return false
        if (state.value.isActive && state.value.accountId == account.id) return true
        val request = OneTimeWorkRequestBuilder<SteamAchievementSyncWorker>().setInputData(
            workDataOf(
                "achievement_sync_handle" to session.handle,
                "achievement_sync_account_id" to account.id,
                "achievement_sync_steam_id" to account.steamId,
                "achievement_sync_force_full" to forceFull,
                "achievement_sync_request_id" to UUID.randomUUID().toString(),
            ),
        ).build()
        mutableState.value = SteamAchievementSyncState(account.id, account.steamId, QMReminder.QUEUED)
        WorkManager.getInstance(context).enqueueUniqueWork("achievement_sync_${account.id}", ExistingWorkPolicy.KEEP, request)
        return true
    }

    /** Runs the sync of [session] under [requestId], handing on each progress step. */
    suspend fun sync(
        session: PageSource,
        forceFull: Boolean,
        requestId: String,
        onProgress: suspend (SteamAchievementSyncState) -> Unit,
    ): BatchResult = manager.syncAchievementBatch(session, forceFull, requestId) { completed, total, currentAppId ->
        val running = SteamAchievementSyncState(session.account.id, session.account.steamId, QMReminder.RUNNING, completed, total, currentAppId)
        mutableState.value = running
        onProgress(running)
    }

    /** Keeps how the sync of [session] ended. */
    fun saveResult(session: PageSource, result: BatchResult) {
        mutableState.value = SteamAchievementSyncState(
            session.account.id,
            session.account.steamId,
            if (result is BatchResult.Failed) QMReminder.FAILED else QMReminder.COMPLETED,
            result.completed,
            result.total,
            failure = (result as? BatchResult.Failed)?.reason,
        )
    }

    companion object {
        @Volatile
        private var instance: AchievementSyncClient? = null

        fun getInstance(context: Context): AchievementSyncClient = instance ?: synchronized(this) {
            instance ?: AchievementSyncClient(context.applicationContext).also { instance = it }
        }
    }
}

/** The next batch of [plan]: its pending games first, then those to retry once. */
internal fun takeBatch(plan: steam.library.SteamAchievementSyncPlan) = plan.takeBatch()
