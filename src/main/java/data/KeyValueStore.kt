package data

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import app.backup.WebDavHelper
import app.mdbx.ui.BackupDataLoader
import app.vault2.BackupOutcome
import app.vault2.BackupPreferences
import app.vault3.MigrationRepository
import backup.BackupLog
import backup.BackupProvider
import backup.BackupTarget
import raltatix.ru.monica.data.PasswordDatabase
import repo.EntryRepository

/** Starts the app's WebDAV backups outside the backup page (the daily automatic one). */
class KeyValueStore(context: Context) {
    private val context = context.applicationContext

    /**
     * Backs the passwords and secure items up to the saved WebDAV server and records the time in
     * `webdav_config`, which the daily check reads. Null when no server is set up. A [force]d run
     * (the automatic start's) is logged as such.
     */
    suspend fun startBackup(force: Boolean): BackupOutcome? {
        val webDav = WebDavHelper(context)
        if (webDav.getSavedConfig() == null) return null
        val database = PasswordDatabase.getInstance(context)
        val outcome = BackupDataLoader(
            backupTag = BackupLog.newTraceId("backup-webdav-auto"),
            backupMeta = BackupTarget.Remote(BackupProvider.WEBDAV).descriptor().id(),
            backupSource = if (force) "WEBDAV_AUTO_FORCED" else "WEBDAV_AUTO",
            steamOnly = false,
            migrationRepository = MigrationRepository(database.passwordEntryDao()),
            context = context,
            entryRepository = EntryRepository(database.secureItemDao()),
            webDavHelper = webDav,
            statusState = mutableStateOf(BackupPreferences()),
        ).runWith()
        context.getSharedPreferences("webdav_config", Context.MODE_PRIVATE).edit()
            .putLong("last_backup_time", System.currentTimeMillis())
            .apply()
        return outcome
    }
}
