/*
 * Builds the two entries of a backup file's overflow menu: one toggles the file's mark and one
 * starts deletion. The toggle calls the helper's mark or unmark in a coroutine on the supplied
 * scope, shows the outcome in a toast and calls onDone only on success. Both entries write the
 * shared syncState, and the delete entry also sets menuState, so the caller's composables react to
 * those flags.
 */
package app.mdbx.ui

import androidx.compose.material.icons.filled.BookmarkBorder
import androidx.compose.material.icons.filled.Bookmark
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.backup.BackupFile
import app.backup.WebDavHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.R.string as AppStrings

internal class DropdownMenuContent(
    private val scope: CoroutineScope,
    private val file: BackupFile,
    private val helper: WebDavHelper,
    private val context: Context,
    private val onDone: () -> Unit,
    private val syncState: MutableState<Boolean>,
    private val menuState: MutableState<Boolean>
) {
    @Composable
    fun ColumnScope.invoke() {
        // The click lambda is remembered against scope, file, helper, context and onDone, so a new
        // lambda is built only when one of them changes. The label and icon follow the current
        // mark: a marked file offers unmark with a filled bookmark, and an unmarked one offers
        // mark with an outline.
        DropdownMenuItem(
            onClick =
            remember(
                this@DropdownMenuContent.scope,
                file,
                helper,
                context,
                onDone
            ) {
                { runSync(this@DropdownMenuContent.scope, syncState, file, helper, context, onDone) }
            },
            text =
            {
                Text(
                    text = if (file.isMarked) {
                        stringResource(AppStrings.unmark)
                    } else {
                        stringResource(AppStrings.mark)
                    }
                )
            },
            leadingIcon = {
                Icon(
                    imageVector =
                    if (file.isMarked) {
                        Icons.Default.Bookmark
                    } else {
                        Icons.Default.BookmarkBorder
                    },
                    contentDescription = null
                )
            }
        )
        // The delete entry does no work itself. It clears syncState and sets menuState to true,
        // leaving the caller to act on that flag. Its remember has no keys, so the same lambda is
        // kept for the life of this call site.
        DropdownMenuItem(
            onClick =
            remember {
                {
                    syncState.value =
                        false
                    menuState.value =
                        true
                }
            },
            text =
            WebDavBackupComposables.deleteItemText,
            leadingIcon =
            WebDavBackupComposables.deleteItemIcon
        )
    }

    private fun runSync(
        scope: CoroutineScope,
        syncState: MutableState<Boolean>,
        file: BackupFile,
        helper: WebDavHelper,
        context: Context,
        onDone: () -> Unit
    ) {
        // syncState is cleared before the coroutine is launched, so it is already false while the
        // request runs.
        syncState.value =
            false
        scope.launch {
            // file.isMarked picks the call: a marked file is unmarked and an unmarked one is
            // marked.
            val result =
                if (file.isMarked) {
                    helper.unmarkBackup(
                        file
                    )
                } else {
                    helper.markBackup(
                        file
                    )
                }
            // The success toast reads file.isMarked again after the call and then runs onDone. A
            // failure shows the exception message inside the failure string and does not call
            // onDone.
            result.onSuccess {
                Toast.makeText(
                    context,
                    if (file.isMarked) {
                        context.getString(AppStrings.unmarkSuccess)
                    } else {
                        context.getString(AppStrings.markSuccess)
                    },
                    Toast.LENGTH_SHORT
                ).show()
                onDone()
            }
                .onFailure {
                    Toast.makeText(
                        context,
                        context.getString(AppStrings.markFailed, it.message),
                        Toast.LENGTH_SHORT
                    ).show()
                }
        }
    }
}
