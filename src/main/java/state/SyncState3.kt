package state

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The Steam account whose data sync the app lock gate last started: the gate starts it when it
 * opens and each time the app returns to the foreground.
 */
object SyncState3 {
    private val current = MutableStateFlow<String?>(null)

    /** The Steam id of the last started sync; null before the first. */
    val steamId: StateFlow<String?> = current.asStateFlow()

    fun startSync(steamId: String) {
        current.value = steamId
    }
}
