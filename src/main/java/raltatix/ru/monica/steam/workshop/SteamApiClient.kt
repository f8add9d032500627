package raltatix.ru.monica.steam.workshop

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.account.AccountRepository
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import raltatix.ru.monica.steam.data.SteamDatabase
import state.SecurityManager
import steam.workshop.BulkTaskState
import steam.workshop.ErrorCode
import steam.workshop.SessionSynchronizer
import steam.workshop.SteamWorkshopApi
import steam.workshop.WorkshopBulkTarget
import steam.workshop.WorkshopBulkTask
import steam.workshop.WorkshopPresetSwitch
import steam.workshop.forApp

/**
 * The workshop bulk tasks that run in the background: each is kept as a file under its key (the
 * target's digest, see [TaskFileStore]) and worked by [SteamWorkshopBulkWorker] under one work id;
 * only the work that owns the task (its state's workId) may write it.
 */
class SteamApiClient private constructor(private val context: Context) {
    private val store = TaskFileStore(File(context.noBackupFilesDir, "workshop-tasks"))
    private val lock = Mutex()
    private val states = ConcurrentHashMap<String, MutableStateFlow<BulkTaskState?>>()
    private val stopRequests = ConcurrentHashMap.newKeySet<String>()

    suspend fun fetchTask(key: String): WorkshopBulkTask? = withContext(Dispatchers.IO) { store.load(key) }

    /** A controller of the stored task [key] for its progress dialog; null when there is no such task. */
    suspend fun fetchController(key: String): SteamWorkshopTaskController? {
        val task = fetchTask(key) ?: return null
        stateOf(key).value = task.state
        return TaskController(key)
    }

    /**
     * Works the task [key] through as its account, if [workId] owns it and it is running, saving and
     * handing on ([onUpdate]) each new state; the finished task, or null when it was not this work's.
     */
    suspend fun runTask(key: String, workId: String, onUpdate: suspend (WorkshopBulkTask) -> Unit): WorkshopBulkTask? {
        val task = fetchTask(key)?.takeIf { it.state.workId == workId && it.state.isRunning } ?: return null
        val target = task.target
        val account = withContext(Dispatchers.IO) {
            AccountRepository(SteamDatabase.getInstance(context).accountDao(), SecurityManager(context))
                .getAccountById(target.accountId)
        }?.takeIf { it.steamId == target.steamId }
        if (account == null) {
            markFailed(key, workId, ErrorCode.LOGIN)
            return fetchTask(key)
        }
        stopRequests.remove(key)
        val gateway = SteamWorkshopApi().forApp(target.appId)
        SessionSynchronizer(target.appId, account, gateway, null).synchronize(task.state, { key in stopRequests }) { next ->
            update(key, workId) { it.copy(state = next.copy(workId = workId)) }?.let { onUpdate(it) }
        }
        return fetchTask(key)?.takeIf { it.state.workId == workId }
    }

    /**
     * Stores a new task of [target] that runs [state] as [accountName] in [gameName]'s workshop, and hands it to
     * [SteamWorkshopBulkWorker] under a new work request; its controller, or null while a run of the target goes on.
     */
    suspend fun startTask(target: WorkshopBulkTarget, gameName: String, accountName: String, state: BulkTaskState): SteamWorkshopTaskController? {
        val key = target.key
        val stored = lock.withLock {
            withContext(Dispatchers.IO) {
                if (runCatching { store.load(key) }.getOrNull()?.state?.isRunning == true) return@withContext false
                store.save(WorkshopBulkTask(target, gameName.take(256), accountName.take(256), state.copy(running = false, workId = null)))
                true
            }
        }
        if (!stored) return null
        restart(key, state)
        return TaskController(key)
    }

    /** Ends the run of [workId] with [error], so the dialog offers to resume it. */
    suspend fun markFailed(key: String, workId: String, error: ErrorCode) {
        update(key, workId) { it.copy(state = it.state.copy(running = false, currentItem = "", error = error, interrupted = true)) }
    }

    private fun stateOf(key: String) = states.getOrPut(key) { MutableStateFlow(null) }

    /** Saves [change] of the task when [workId] (or any, when null) owns it; the saved task. */
    private suspend fun update(key: String, workId: String?, change: (WorkshopBulkTask) -> WorkshopBulkTask): WorkshopBulkTask? =
        lock.withLock {
            withContext(Dispatchers.IO) {
                val current = store.load(key) ?: return@withContext null
                if (workId != null && current.state.workId != workId) return@withContext null
                val next = change(current).let { it.copy(state = it.state.copy(stopping = it.state.stopping || key in stopRequests)) }
                store.save(next)
                stateOf(key).value = next.state
                next
            }
        }

    /** Starts the task [key] again with [state] under a new work request. */
    private suspend fun restart(key: String, state: BulkTaskState) {
        val request = OneTimeWorkRequestBuilder<SteamWorkshopBulkWorker>()
            .setInputData(workDataOf(WorkshopIntentParser.EXTRA_TASK_KEY to key))
            .build()
        val workId = request.id.toString()
        stopRequests.remove(key)
        update(key, null) { it.copy(state = state.copy(running = true, stopping = false, pendingStart = false, error = null, workId = workId)) }
            ?: return
        WorkManager.getInstance(context).enqueueUniqueWork("workshop-task-$key", ExistingWorkPolicy.REPLACE, request)
    }

    private inner class TaskController(private val key: String) : SteamWorkshopTaskController {
        override val state: StateFlow<BulkTaskState?> = stateOf(key)
        private val scope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob() + Dispatchers.Main.immediate)

        override fun applyOptions(options: List<WorkshopBulkOption>, clearMonica: Boolean, deleteAbandoned: Boolean) {
            val current = state.value ?: return
            scope.launch { restart(key, current.copy(itemIds = options, subscribe = clearMonica, includeDependencies = deleteAbandoned)) }
        }

        override fun openLink(kind: WorkshopPresetSwitch) {
            val current = state.value ?: return
            scope.launch { restart(key, current.copy(itemIds = kind.allIds, subscribe = true, preset = kind)) }
        }

        override fun stop() {
            stopRequests.add(key)
            scope.launch { update(key, null) { it.copy(state = it.state.copy(stopping = true)) } }
        }

        override fun cancel() {
            if (state.value?.isRunning == true) return
            scope.launch {
                withContext(Dispatchers.IO) { lock.withLock { store.delete(key) } }
                stateOf(key).value = null
            }
        }
    }

    companion object {
        @Volatile
        private var instance: SteamApiClient? = null

        fun get(context: Context): SteamApiClient = instance ?: synchronized(this) {
            instance ?: SteamApiClient(context.applicationContext).also { instance = it }
        }

        fun from(context: Context): SteamApiClient = get(context)
    }
}
