package raltatix.ru.monica.steam.workshop

import app.account.Account
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import steam.workshop.BulkTaskState
import steam.workshop.PresetService
import steam.workshop.SessionSynchronizer
import steam.workshop.WorkshopPresetSwitch
import session.ChatEventSink

class WorkshopBulkController(
    private val accountId: Int,
    private var account: Account?,
    private val gateway: PresetService,
    private val context: ChatEventSink? = null,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
) : SteamWorkshopTaskController {
    /**
     * Null means no task is open.
     */
    private val mutableState = MutableStateFlow<BulkTaskState?>(null)
    override val state = mutableState.asStateFlow()

    override fun openLink(preset: WorkshopPresetSwitch) {
        preset.validate(accountId)
        publishState(BulkTaskState(preset.allIds, true, false, preset = preset))
    }

    override fun applyOptions(ids: List<String>, allowRemove: Boolean, forceUnlink: Boolean) {
        // The ids are copied, and forceUnlink only takes effect when removal is allowed.
        publishState(BulkTaskState(ids.toList(), allowRemove, forceUnlink && allowRemove))
    }

    private fun publishState(next: BulkTaskState) {
        // A running task is never replaced
        if (state.value?.isRunning == true) return
        background?.let { return handOver(it, next) }
        mutableState.value = next
        // SupervisorJob keeps one failed synchronization from cancelling the scope for later ones.
        scope.launch {
            SessionSynchronizer(accountId, account, gateway, context)
                .synchronize(
                    next,
                    { state.value?.isStopped == true },
                    // Keep a stop request made while the snapshot was being produced
                    { snapshot -> mutableState.value = snapshot.copy(stopping = snapshot.isStopped || state.value?.isStopped == true) }
                )
        }
    }

    /**
     * Hands each run to the background instead (a stored task that its worker runs, whose controller it returns; null
     * when it can't start); null runs it in this controller's scope.
     */
    var background: (suspend (BulkTaskState) -> SteamWorkshopTaskController?)? = null
    private var task: SteamWorkshopTaskController? = null
    private var taskJob: Job? = null

    /** Runs [next] as a background task, showing its state as the task's worker stores it. */
    private fun handOver(hand: suspend (BulkTaskState) -> SteamWorkshopTaskController?, next: BulkTaskState) {
        taskJob?.cancel()
        mutableState.value = next
        taskJob = scope.launch {
            val controller = try {
                hand(next)
            } catch (cause: kotlinx.coroutines.CancellationException) {
                throw cause
            } catch (cause: Exception) {
                null
            } ?: return@launch run { mutableState.value = null }
            task = controller
            controller.state.collect { mutableState.value = it }
        }
    }

    /** Subscribes ([subscribe]) or unsubscribes [ids], with their dependencies when [withDependencies]. */
    fun start(ids: List<String>, subscribe: Boolean, withDependencies: Boolean) = applyOptions(ids, subscribe, withDependencies)

    /** Runs a confirmed preset switch. */
    fun runPreset(request: WorkshopPresetSwitch) = openLink(request)

    /** Continues a stopped or failed run with the items it has not done yet. */
    fun resume() {
        val current = state.value?.takeIf { it.canResume } ?: return
        publishState(current.copy(running = true, stopping = false, interrupted = false))
    }

    /** Closes a finished run's progress. */
    fun dismiss() = cancel()

    fun updateAccount(next: Account?) {
        if (next != null) selectAccount(next)
    }

    override fun stop() {
        // With no task open, the state stays null.
        mutableState.value = state.value?.copy(stopping = true)
        task?.stop()
    }

    override fun cancel() {
        // A stored task that ended is kept for its notification; one left unfinished is dropped.
        if (state.value?.isRunning != true) {
            if (state.value?.done != true) task?.cancel()
            taskJob?.cancel()
            task = null
        }
        // A running task cannot be cleared; it must be stopped first.
        if (state.value?.isRunning != true) mutableState.value = null
    }

    override fun selectAccount(account: Account) {
        // Only a refreshed copy of the same account, with matching key and name, is accepted; any
        // other account is ignored.
        if (this.account?.accountKey == account.accountKey && this.account?.accountName == account.accountName) {
            this.account = account
        }
    }
}

/** An account's identity for the run: its Steam id. */
internal val Account.accountKey: String get() = steamId
