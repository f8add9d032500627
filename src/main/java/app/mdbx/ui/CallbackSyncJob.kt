/*
 * Reloads the remote backup file list through BackupScreenHelpers.loadBackupFiles. In its callback
 * it stores the new list, clears the busy flag and records any error message.
 */
package app.mdbx.ui

import androidx.compose.runtime.MutableState
import app.backup.WebDavHelper

internal class CallbackSyncJob(
    private val webDavHelper: WebDavHelper,
    private val listState: MutableState<List<WebDavFileInfo>>,
    private val busyState: MutableState<Boolean>,
    private val messageState: MutableState<String?>
) {
    suspend fun execute() {
        BackupScreenHelpers.loadBackupFiles(webDavHelper) { list, msg ->
            applyCallbackResult(listState, busyState, messageState, list, msg)
        }
    }

    private fun applyCallbackResult(
        listState: MutableState<List<WebDavFileInfo>>,
        busyState: MutableState<Boolean>,
        messageState: MutableState<String?>,
        list: List<WebDavFileInfo>,
        msg: String?
    ) {
        BackupScreenHelpers.setBackupFiles(listState, list)
        BackupScreenHelpers.setLoading(busyState, false)
        // A null message leaves the existing error message as it was instead of clearing it.
        if (msg != null) {
            BackupScreenHelpers.setErrorMessage(messageState, msg)
        }
    }
}
