package raltatix.ru.monica.steam.workshop

import app.account.Account
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import steam.workshop.BulkTaskState
import steam.workshop.PresetService
import steam.workshop.SessionSynchronizer
import steam.workshop.WorkshopPresetSwitch
import Vd.ChatEventSink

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
        publishState(BulkTaskState(preset.allIds(), true, false, preset = preset))
    }

    override fun applyOptions(ids: List<String>, allowRemove: Boolean, forceUnlink: Boolean) {
        // The ids are copied, and forceUnlink only takes effect when removal is allowed.
        publishState(BulkTaskState(ids.toList(), allowRemove, forceUnlink && allowRemove))
    }

    private fun publishState(next: BulkTaskState) {
        // A running task is never replaced
        if (state.value?.isRunning == true) return
        mutableState.value = next
        // SupervisorJob keeps one failed synchronization from cancelling the scope for later ones.
        scope.launch {
            SessionSynchronizer(accountId, account, gateway, context)
                .synchronize(
                    next,
                    { state.value?.isStopped == true },
                    // Keep a stop request made while the snapshot was being produced
                    { snapshot -> mutableState.value = snapshot.copy(isStopped = snapshot.isStopped || state.value?.isStopped == true) }
                )
        }
    }

    override fun stop() {
        // With no task open, the state stays null.
        mutableState.value = state.value?.copy(isStopped = true)
    }

    override fun cancel() {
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
