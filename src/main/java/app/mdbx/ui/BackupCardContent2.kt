/*
 * Renders a card listing backup files held in shared Compose state: a spinner while loading, an
 * empty-state text when the list is empty, or one item row per file. The state holders are passed
 * in and changed in place, so whoever owns them recomposes this card when they change. The header
 * button and each item's sync callback both set the loading flag to true before launching a
 * coroutine that reloads the list through loadBackupFiles. The load callback writes the new list,
 * clears the flag and records any error, while removing an item only edits the local list.
 */
package app.mdbx.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import app.backup.BackupFile
import app.backup.BackupScope
import app.backup.WebDavHelper
import app.vault3.MigrationRepository
import app.vault3.VaultRow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.R.string as AppStrings

/**
 * The MutableState parameters are shared with the caller rather than owned here, so writes made by
 * this class are seen by other readers of the same state.
 */
internal class BackupCardContent2(
    private val scope: CoroutineScope,
    private val helper: WebDavHelper,
    private val isLoading: MutableState<Boolean>,
    private val backups: MutableState<List<BackupFile>>,
    private val errorMessage: MutableState<String?>,
    private val repository: MigrationRepository,
    private val vaultRow: VaultRow,
    private val steamOnly: Boolean,
    private val context: Context
) {

    /**
     * Declared as a ColumnScope extension so it can only be called inside a column; it reads
     * isLoading and backups, so it recomposes when either state changes.
     */
    @Composable
    fun ColumnScope.renderCard() {
        Column(
            modifier = Modifier.padding(Dp(16f)),
            verticalArrangement = Arrangement.spacedBy(Dp(12f)),
            horizontalAlignment = Alignment.Start
        ) {
            // Title text and reload button
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(AppStrings.backup_list_title),
                    style = MaterialTheme.typography.titleMedium
                )
                IconButton(
                    onClick = { startAlternateSync(scope, isLoading, helper, backups, errorMessage) },
                    content = WebDavBackupComposables.lambda16.slot
                )
            }
            // Loading is checked first, so while the flag is true the spinner replaces the rows
            // even if files from an earlier load are still held.
            if (BackupScreenHelpers.isLoading(isLoading)) {
                Box(
                    modifier = Modifier.fillMaxWidth().padding(Dp(32f)),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            } else if (BackupScreenHelpers.getBackupFiles(backups).isEmpty()) {
                Text(
                    text = stringResource(AppStrings.backup_list_empty),
                    modifier = Modifier.padding(vertical = Dp(16f)),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )
            } else {
                for (item in BackupScreenHelpers.getBackupFiles(backups)) {
                    // steamOnly picks the scope passed to every item: true gives STEAM_MAFILE_ONLY
                    // and false gives the other local-only scope.
                    val scope2 = if (steamOnly) BackupScope.STEAM_MAFILE_ONLY else BackupScope.MONICA_LOCAL_ONLY
                    // Each item's callbacks capture that item, so a removal targets the exact
                    // entry rendered in this row.
                    BackupScreenHelpers.BackupFileItem(
                        file = item,
                        helper = helper,
                        repo = repository,
                        vaultRow = vaultRow,
                        scope = scope2,
                        onRemoveFromList = { removeFromList(item, backups) },
                        onToast = { showToast(context) },
                        onSyncList = { startSync(scope, isLoading, helper, backups, errorMessage) }
                    )
                }
            }
        }
    }

    /**
     * List minus removes only the first element equal to file and returns a new list; storing a
     * new list object is what lets Compose see the change. For example, removing B from [A, B, C]
     * stores [A, C].
     */
    private fun removeFromList(file: BackupFile, backupsState: MutableState<List<BackupFile>>) {
        BackupScreenHelpers.setBackupFiles(backupsState, BackupScreenHelpers.getBackupFiles(backupsState) - file)
    }

    /**
     * The toast text is a fixed string resource and does not depend on which item triggered it.
     */
    private fun showToast(context: Context) {
        Toast.makeText(context, context.getString(AppStrings.backup_item_toast), Toast.LENGTH_SHORT).show()
    }

    private fun startSync(
        scope: CoroutineScope,
        loadingState: MutableState<Boolean>,
        helper: WebDavHelper,
        backupsState: MutableState<List<BackupFile>>,
        errorState: MutableState<String?>
    ) {
        // The flag is set before launching, so the spinner shows on the next recomposition even
        // before the coroutine runs; it is cleared only inside the load callback.
        BackupScreenHelpers.setLoading(loadingState, true)
        scope.launch {
            SyncLambda(helper, backupsState, loadingState, errorState).invoke()
        }
    }

    private fun startAlternateSync(
        scope: CoroutineScope,
        loadingState: MutableState<Boolean>,
        helper: WebDavHelper,
        backupsState: MutableState<List<BackupFile>>,
        errorState: MutableState<String?>
    ) {
        // Same order as startSync: the loading flag first, then the reload coroutine, here started
        // from the header button.
        BackupScreenHelpers.setLoading(loadingState, true)
        scope.launch {
            CallbackSyncJob(helper, backupsState, loadingState, errorState).invoke()
        }
    }

    /**
     * Coroutine body started from a backup item: reloads the backup list,
     * clears the loading flag and stores an error message if one is reported.
     */
    private class SyncLambda(
        private val helper: WebDavHelper,
        private val backups: MutableState<List<BackupFile>>,
        private val isLoading: MutableState<Boolean>,
        private val errorMessage: MutableState<String?>
    ) {
        suspend operator fun invoke() {
            // The callback receives the files and a nullable error. The list is replaced even when
            // an error is reported, and when error is null an earlier message is left as it was.
            BackupScreenHelpers.loadBackupFiles(helper) { files, error ->
                BackupScreenHelpers.setBackupFiles(backups, files)
                BackupScreenHelpers.setLoading(isLoading, false)
                if (error != null) {
                    BackupScreenHelpers.setErrorMessage(errorMessage, error)
                }
            }
        }
    }

    /**
     * Coroutine body started by the button in the card header.
     */
    private class CallbackSyncJob(
        private val helper: WebDavHelper,
        private val backups: MutableState<List<BackupFile>>,
        private val isLoading: MutableState<Boolean>,
        private val errorMessage: MutableState<String?>
    ) {
        suspend operator fun invoke() {
            // The list is replaced and the loading flag cleared on every callback, so a failed
            // load still hides the spinner.
            BackupScreenHelpers.loadBackupFiles(helper) { files, error ->
                BackupScreenHelpers.setBackupFiles(backups, files)
                BackupScreenHelpers.setLoading(isLoading, false)
                if (error != null) {
                    BackupScreenHelpers.setErrorMessage(errorMessage, error)
                }
            }
        }
    }
}
