/*
 * Builds and uploads one WebDAV backup. It loads password entries unless steamOnly is set and
 * decrypts each one with SecurityManager. It refuses to continue if any decryption fails, then
 * loads secure items and hands both lists to WebDavHelper.uploadBackup with a scope chosen from
 * steamOnly. Start, success and failure are logged under the same tag, meta and source triple, and
 * failures are rethrown to the caller.
 */
package app.mdbx.ui

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import app.vault2.BackupOutcome
import app.vault2.BackupPreferences
import backup.BackupLog
import app.backup.BackupScope
import app.backup.WebDavHelper
import repo.EntryRepository
import app.vault3.MigrationRepository
import state.SecurityManager

/**
 * 解密密码条目、收集备份数据并执行 WebDAV 上传。
 */
internal class BackupDataLoader(
    private val backupTag: String,
    private val backupMeta: String,
    private val backupSource: String,
    private val steamOnly: Boolean,
    private val migrationRepository: MigrationRepository,
    private val context: Context,
    private val entryRepository: EntryRepository,
    private val webDavHelper: WebDavHelper,
    private val statusState: MutableState<BackupPreferences>
) {

    suspend fun runWith(): BackupOutcome {
        BackupLog.logRequested(backupTag, backupMeta, backupSource)
        // startedAt comes from logStarted and is passed back to whichever end event, success or
        // failure, is logged.
        val startedAt = BackupLog.logStarted(backupTag, backupMeta, backupSource)
        return try {
            val passwords = if (steamOnly) emptyList() else migrationRepository.loadAll()
            val sm = SecurityManager(context)

            var failedCount = 0

            // A failed decrypt is counted and the entry is given an empty password instead of
            // stopping the map, so every entry is tried; for example, 2 failures among 10 entries
            // puts 2 into the error message below.
            val decrypted = passwords.map { entry ->
                try {
                    entry.copy(password = sm.decrypt(entry.password))
                } catch (e: Exception) {
                    Log.w("WebDavBackupScreen", "无法解密密码条目: ${e.message}")
                    failedCount++
                    entry.copy(password = "")
                }
            }

            // Any failure cancels the whole upload, so the blanked passwords from the catch above
            // are never uploaded.
            if (failedCount > 0) {
                throw IllegalStateException("有 $failedCount 条密码无法解密，已取消备份。请先用主密码解锁 Monica 后重新备份。")
            }

            val secureItems = if (steamOnly) emptyList() else entryRepository.loadAll()
            val backupPreferences = BackupScreenHelpers.backupPreferences(statusState)
            // With steamOnly both lists are empty and the scope is STEAM_MAFILE_ONLY;
            // allowEmptyUpload is passed as true, which matters in exactly that case.
            val scope = if (steamOnly) BackupScope.STEAM_MAFILE_ONLY else BackupScope.MONICA_LOCAL_ONLY
            val outcome = webDavHelper.uploadBackup(
                passwords = decrypted,
                secureItems = secureItems,
                preferences = backupPreferences,
                includeSecureItems = true,
                allowEmptyUpload = true,
                scope = scope
            )
            BackupLog.logSucceeded(backupTag, backupMeta, backupSource, startedAt, "passwords=${decrypted.size} secureItems=${secureItems.size} hasIssues=${outcome.hasIssues()}")
            outcome
        } catch (e: Exception) {
            // The exception is logged and then rethrown unchanged, so the caller still receives
            // it.
            BackupLog.logFailed(backupTag, backupMeta, backupSource, startedAt, e)
            throw e
        }
    }
}
