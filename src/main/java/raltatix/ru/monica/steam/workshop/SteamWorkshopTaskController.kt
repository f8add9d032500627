package raltatix.ru.monica.steam.workshop

import app.account.Account
import kotlinx.coroutines.flow.StateFlow
import steam.workshop.BulkTaskState
import steam.workshop.WorkshopPresetSwitch
import steam.workshop.WorkshopApi
import steam.workshop.forApp
import session.ChatEventSink

/** The options of a bulk run: the item ids it visits. */
typealias WorkshopBulkOption = String

/** The bulk run controller of one app's workshop, working through [gateway] as [account]. */
fun SteamWorkshopTaskController(
    appId: Int,
    account: Account?,
    gateway: WorkshopApi,
    verifier: ChatEventSink?,
): WorkshopBulkController = WorkshopBulkController(appId, account, gateway.forApp(appId), verifier)

interface SteamWorkshopTaskController {
    val state: StateFlow<BulkTaskState?>
    /**
     * No-op default, so controllers without account choice need not override it.
     */
    fun selectAccount(account: Account) = Unit
    fun applyOptions(options: List<WorkshopBulkOption>, clearMonica: Boolean, deleteAbandoned: Boolean)
    fun openLink(kind: WorkshopPresetSwitch)

    // Opens the pending preset switch if there is one, otherwise applies the current options.
    fun start() {
        // Does nothing while the state is null or cannot start.
        state.value?.takeIf { it.canStart }?.let { result ->
            result.linkSwitch?.let(::openLink)
                ?: applyOptions(result.options, result.clearMonica, result.deleteAbandoned)
        }
    }

    fun stop()
    fun cancel()
}
