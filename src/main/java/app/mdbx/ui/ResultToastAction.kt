/*
 * Deletes one backup file through the helper when invoked as a suspending function that takes a
 * coroutine scope, then shows a short toast. On success onDone runs before the success toast. On
 * failure only a toast carrying the exception message is shown.
 */
package app.mdbx.ui

import android.content.Context
import android.widget.Toast
import app.backup.BackupFile
import app.backup.WebDavHelper
import kotlinx.coroutines.CoroutineScope
import app.R.string as AppStrings

internal class ResultToastAction(
    private val helper: WebDavHelper,
    private val file: BackupFile,
    private val onDone: () -> Unit,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        helper.deleteBackup(file)
            .onSuccess {
                onDone()
                Toast.makeText(
                    context,
                    context.getString(AppStrings.deleteSuccess),
                    Toast.LENGTH_SHORT
                ).show()
            }
            .onFailure {
                Toast.makeText(
                    context,
                    context.getString(AppStrings.deleteFailed, it.message),
                    Toast.LENGTH_SHORT
                ).show()
            }
    }
}
