/*
 * Runs a manual, foreground WebDAV backup from the screen and shows the result in shared UI state
 * and toasts. It builds a BackupRequest and hands BiometricAuth.runBackup a block that creates a
 * BackupDataLoader and performs the upload. It then branches on each BackupRunResult variant to
 * log, set messages and notify the user. Only a completed run updates the last backup time and
 * reloads the file list, and the busy and cancelable flags are cleared in finally on every exit.
 */
package app.mdbx.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.vault2.BackupOutcome
import app.vault2.BackupPreferences
import backup.BackupExecution
import backup.BackupInitiator
import backup.BackupLog
import backup.BackupProvider
import backup.BackupRequest
import backup.BackupRunResult
import backup.BackupTarget
import backup.BackupTrigger
import backup.BiometricAuth
import backup.CredentialRequirement
import app.backup.WebDavHelper
import repo.EntryRepository
import app.vault3.MigrationRepository
import state.SecurityManager
import app.R.string as AppStrings
import kotlin.coroutines.cancellation.CancellationException

internal class WebDavBackupJob(
    private val webDavHelper: WebDavHelper,
    private val context: Context,
    private val steamOnly: Boolean,
    private val migrationRepository: MigrationRepository,
    private val entryRepository: EntryRepository,
    private val statusState: MutableState<BackupPreferences>,
    private val lastBackupState: MutableState<Long>,
    private val passwordListState: MutableState<List<WebDavFileInfo>>,
    private val messageState: MutableState<String?>,
    private val busyState: MutableState<Boolean>,
    private val cancelableState: MutableState<Boolean>
) {

    suspend fun execute() {
        val source = BackupTarget.Remote(BackupProvider.WEBDAV)
        // A fresh trace id for each run ties together all log events of this backup, including
        // those written inside BackupDataLoader, which receives the same tag, meta and source.
        val backupTag = BackupLog.newTraceId("backup-webdav-screen")
        val backupMeta = source.descriptor().id()
        val backupSource = "WEBDAV_SCREEN_MANUAL"
        try {
            // The lock state is sampled once, when the request is built, and is not read again in
            // this method.
            val request = BackupRequest(
                tag = backupTag,
                source = source,
                requestType = BackupTrigger.MANUAL,
                queuedAt = System.currentTimeMillis(),
                privacyMode = BackupInitiator.MANUAL,
                disclosureMode = BackupExecution.FOREGROUND,
                credentialProfile = CredentialRequirement.REQUIRED,
                sessionLocked = SecurityManager(context).isLocked(),
            )
            // The block returns the loader's BackupOutcome, which is read back below through
            // Completed.value() and a cast.
            val outcome = BiometricAuth.runBackup(request) {
                val dataLoader = BackupDataLoader(
                    backupTag = backupTag,
                    backupMeta = backupMeta,
                    backupSource = backupSource,
                    steamOnly = steamOnly,
                    migrationRepository = migrationRepository,
                    context = context,
                    entryRepository = entryRepository,
                    webDavHelper = webDavHelper,
                    statusState = statusState
                )
                dataLoader.runWith()
            }
            when (outcome) {
                is BackupRunResult.Completed -> {
                    // The last backup time is taken from webDavHelper rather than from the local
                    // clock.
                    BackupScreenHelpers.setLastBackupTime(lastBackupState, webDavHelper.lastBackupTime())
                    val webdavOutcome = outcome.value() as BackupOutcome
                    // An outcome with issues shows its issue summary instead of the success
                    // string, so problems are still reported even though the run completed.
                    val doneMsg = if (webdavOutcome.hasIssues()) webdavOutcome.issueSummary() else context.getString(
                        AppStrings.backup_success)
                    Toast.makeText(context, doneMsg, Toast.LENGTH_LONG).show()
                    // This refresh does not touch busyState; the finally block clears it.
                    BackupScreenHelpers.loadBackupFiles(webDavHelper) { list, msg ->
                        applyBackupResult(passwordListState, messageState, list, msg)
                    }
                }
                is BackupRunResult.Merged -> {
                    // The run is logged as skipped because it merged with one already running;
                    // only a short in-progress toast is shown and no error message is set.
                    val runningTag = outcome.running().detail().orEmpty()
                    BackupLog.logSkipped(backupTag, backupMeta, backupSource, "merged_with_running_backup", detail = "running=$runningTag")
                    Toast.makeText(context, context.getString(AppStrings.backup_in_progress), Toast.LENGTH_SHORT).show()
                }
                is BackupRunResult.Skipped -> {
                    // Skipped is logged and shown in a toast but, unlike Blocked and Canceled,
                    // leaves the screen's error message unchanged.
                    BackupLog.logSkipped(backupTag, backupMeta, backupSource, outcome.message())
                    Toast.makeText(context, context.getString(AppStrings.backup_failed_with_reason, outcome.message()), Toast.LENGTH_LONG).show()
                }
                is BackupRunResult.Blocked -> {
                    // When the blocker has no detail, the name of its reason enum constant is used
                    // as the message.
                    val errorMsg = outcome.blocker().detail() ?: outcome.blocker().reason().name
                    BackupLog.logBlocked(backupTag, backupMeta, backupSource, errorMsg)
                    BackupScreenHelpers.setErrorMessage(messageState, errorMsg)
                    Toast.makeText(context, context.getString(AppStrings.backup_failed_with_reason, errorMsg), Toast.LENGTH_LONG).show()
                }
                is BackupRunResult.Canceled -> {
                    // Canceled is logged as a skip, with a fixed English fallback when no message
                    // is given.
                    val msg = outcome.message() ?: "backup canceled"
                    BackupLog.logSkipped(backupTag, backupMeta, backupSource, msg)
                    BackupScreenHelpers.setErrorMessage(messageState, msg)
                    Toast.makeText(context, context.getString(AppStrings.backup_failed_with_reason, msg), Toast.LENGTH_LONG).show()
                }
                is BackupRunResult.Failed -> {
                    // Falls back to the localized unknown-error string when the error carries no
                    // message; this branch writes no log entry.
                    val errMsg = outcome.error().message ?: context.getString(AppStrings.backup_error_unknown)
                    BackupScreenHelpers.setErrorMessage(messageState, errMsg)
                    Toast.makeText(context, context.getString(AppStrings.backup_failed_with_reason, errMsg), Toast.LENGTH_LONG).show()
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // The stored message falls back to backup_error_unknown while the toast falls back to
            // unknown_error, so the two texts can differ when e.message is null.
            val errMsg = e.message ?: context.getString(AppStrings.backup_error_unknown)
            BackupScreenHelpers.setErrorMessage(messageState, errMsg)
            Toast.makeText(context, context.getString(AppStrings.backup_failed_with_reason, e.message ?: context.getString(AppStrings.unknown_error)), Toast.LENGTH_LONG).show()
        } finally {
            // Both flags are reset on every outcome and exception, which returns the button to its
            // idle content.
            BackupScreenHelpers.setLoading(busyState, false)
            BackupScreenHelpers.setBackingUp(cancelableState, false)
        }
    }

    /** 把回调结果应用到各状态。 */
    private fun applyBackupResult(
        listState: MutableState<List<WebDavFileInfo>>,
        messageState: MutableState<String?>,
        list: List<WebDavFileInfo>,
        msg: String?
    ) {
        // A null message keeps any earlier error message; unlike the callback in CallbackSyncJob,
        // this one does not clear busyState.
        BackupScreenHelpers.setBackupFiles(listState, list)
        if (msg != null) {
            BackupScreenHelpers.setErrorMessage(messageState, msg)
        }
    }
}
