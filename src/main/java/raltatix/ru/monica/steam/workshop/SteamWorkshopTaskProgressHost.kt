/*
 * Shows the progress dialog for a stored workshop bulk task, chosen by taskId. Inside
 * produceState, the task and its controller are fetched through SteamApiClient; the load restarts
 * whenever taskId changes. While either is null, a placeholder dialog shows a spinner during
 * loading, or an unavailable message after a failure. Once both are loaded, it collects the
 * controller's state and renders WorkshopBulkDialog, wiring stop, start and dismiss to the
 * controller.
 */
package raltatix.ru.monica.steam.workshop

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.CancellationException
import steam.workshop.WorkshopBulkDialog
import app.R

@Composable
fun SteamWorkshopTaskProgressHost(taskId: String?, onDismiss: () -> Unit) {
    // A null id renders nothing and starts no load.
    if (taskId == null) return
    val context = LocalContext.current
    val state = produceState(WorkshopTaskProgressLoad(), taskId) {
        // produceState keeps its value across key changes, so this reset stops the previous task's
        // data from showing while the new one loads.
        value = WorkshopTaskProgressLoad()
        try {
            val client = SteamApiClient.get(context.applicationContext)
            val task = client.fetchTask(taskId)
            val controller = client.fetchController(taskId)
            value = WorkshopTaskProgressLoad(loading = false, task = task, controller = controller)
        } catch (error: CancellationException) {
            // Rethrown so that leaving composition, or a new taskId, cancels the load instead of
            // showing it as unavailable.
            throw error
        } catch (_: Exception) {
            // Any other failure ends loading with no task, so the placeholder shows the
            // unavailable message.
            value = WorkshopTaskProgressLoad(loading = false)
        }
    }.value
    val task = state.task
    val controller = state.controller
    if (task == null || controller == null) {
        // Still loading, or the task could not be restored.
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = onDismiss) { Text(stringResource(R.string.close)) }
            },
            title = { Text(stringResource(R.string.steam_workshop_task_progress_title)) },
            text = {
                if (state.loading) CircularProgressIndicator() else Text(stringResource(R.string.steam_workshop_task_unavailable))
            },
        )
        return
    }
    // Collects only while the lifecycle is at least STARTED.
    val bulkState by controller.state.collectAsStateWithLifecycle()
    // A null bulk state draws no dialog.
    bulkState?.let { current ->
        WorkshopBulkDialog(
            current,
            controller::stop,
            { controller.start() },
            {
                // Dismissing an unfinished run cancels it first; a finished run only closes.
                if (!current.done) controller.cancel()
                onDismiss()
            },
            "${task.gameName} · ${task.accountName}",
        )
    }
}
