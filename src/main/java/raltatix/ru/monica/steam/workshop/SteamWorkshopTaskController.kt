package raltatix.ru.monica.steam.workshop

import app.account.Account
import kotlinx.coroutines.flow.StateFlow
import steam.workshop.BulkTaskState
import steam.workshop.WorkshopPresetSwitch

interface SteamWorkshopTaskController {
    val state: StateFlow<BulkTaskState?>
    /**
     * No-op default, so controllers without account choice need not override it.
     */
    fun selectAccount(account: Account) = Unit
    fun applyOptions(options: List<WorkshopBulkOption>, clearMonica: Boolean, deleteAbandoned: Boolean)
    fun openLink(kind: WorkshopPresetSwitch?)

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
