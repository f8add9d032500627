package app.backup

import androidx.room.Room
import app.vault2.BackupPreferences
import app.vault2.PasswordEntry
import app.vault3.MigrationRepository
import app.vault3.VaultRow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import raltatix.ru.monica.data.PasswordDatabase
import state.SecurityManager

@RunWith(RobolectricTestRunner::class)
class WebDavBackupTest {
    @get:Rule val folder = TemporaryFolder()
    private val context = RuntimeEnvironment.getApplication()
    private val dav by lazy { LocalDav(folder.root) }

    @After
    fun stop() = dav.stop()

    @Test
    fun backupsUploadListRestoreMarkAndDelete() = runBlocking {
        val url = dav.url
        val helper = WebDavHelper(context)
        assertTrue(helper.testConnection(url, "ann", "wrong").isFailure)
        assertTrue(helper.testConnection(url, "ann", "pw").isSuccess)
        helper.onConnected(url, "ann", "pw")

        val mail = PasswordEntry(title = "Mail", username = "ann", website = "mail.example", password = "s3cret")
        val bank = PasswordEntry(title = "Bank", username = "ann", password = "pin")
        val outcome = helper.uploadBackup(listOf(mail, bank), emptyList(), BackupPreferences(), false, false, BackupScope.ALL_OFFLINE)
        assertEquals(emptyList<String>(), outcome.issues)
        val backup = helper.listBackups().getOrThrow().single()
        assertEquals(outcome.fileName, backup.name)
        assertTrue(backup.isMonicaBackup)

        context.deleteDatabase("webdav-restore-test")
        val db = Room.databaseBuilder(context, PasswordDatabase::class.java, "webdav-restore-test").build()
        val repo = MigrationRepository(db.passwordEntryDao())
        repo.migrateEntry(mail.copy(password = SecurityManager(context).encrypt("s3cret")))
        val stats = helper.restoreBackup(backup, repo, VaultRow(db.secureItemDao()), BackupScope.ALL_OFFLINE).getOrThrow()
        assertEquals(1 to 1, stats.passwordImported to stats.passwordSkipped)
        val restored = repo.loadAll().single { it.title == "Bank" }
        assertEquals("pin", SecurityManager(context).decrypt(restored.password))
        db.close()

        val kept = helper.markBackup(backup).getOrThrow()
        assertEquals(listOf(kept.name), helper.listBackups().getOrThrow().map { it.name })
        assertTrue(kept.isPermanent)
        helper.deleteBackup(helper.listBackups().getOrThrow().single()).getOrThrow()
        assertEquals(emptyList<BackupFile>(), helper.listBackups().getOrThrow())
    }

    @Test
    fun steamBackupsMustBeEncryptedAndOnlyTheirPasswordOpensThem() = runBlocking {
        val helper = WebDavHelper(context)
        helper.onConnected(dav.url, "ann", "pw", true, "short")
        val refused = runCatching { helper.uploadBackup(emptyList(), emptyList(), BackupPreferences(), false, true, BackupScope.STEAM_MAFILE_ONLY) }
        assertEquals("Steam 令牌备份必须加密：加密密码至少需要 8 个字符", refused.exceptionOrNull()?.message)
        assertEquals(emptyList<BackupFile>(), helper.listBackups().getOrThrow())

        helper.onConnected(dav.url, "ann", "pw", true, "long enough")
        helper.uploadBackup(emptyList(), emptyList(), BackupPreferences(), false, true, BackupScope.STEAM_MAFILE_ONLY)
        helper.onConnected(dav.url, "ann", "pw", true, "another password")
        val db = PasswordDatabase.getInstance(context)
        val restore = helper.restoreBackup(helper.listBackups().getOrThrow().single(), MigrationRepository(db.passwordEntryDao()), VaultRow(db.secureItemDao()), BackupScope.STEAM_MAFILE_ONLY)
        assertEquals("加密密码错误，无法解密此备份", restore.exceptionOrNull()?.message)
        helper.onConnected(dav.url, "ann", "pw", true, "long enough")
        val vaultRestore = helper.restoreBackup(helper.listBackups().getOrThrow().single(), MigrationRepository(db.passwordEntryDao()), VaultRow(db.secureItemDao()), BackupScope.MONICA_LOCAL_ONLY)
        assertEquals("此备份中没有可恢复的数据", vaultRestore.exceptionOrNull()?.message)
    }
}
