/*
 * Reports a loaded snapshot's value through the callback and then clears the holder's sync task.
 * An unloaded snapshot is stored as the task only when retainOnFailure is set; otherwise nothing
 * changes.
 */
package app.mdbx.ui

import app.backup.ItemSnapshot
import ui.SyncStateHolder

internal class PasswordConfirmAction(
    private val snapshot: ItemSnapshot,
    private val onResult: (Any?) -> Unit,
    private val retainOnFailure: Boolean,
    private val holder: SyncStateHolder,
) {
    fun handleResult() {
        if (snapshot.isLoaded()) {
            onResult(snapshot.value())
            setSyncTask(holder, null)
        } else if (retainOnFailure) {
            setSyncTask(holder, snapshot)
        }
    }
}
