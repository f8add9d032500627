package app.backup

import app.keemobile.kotpass.database.Credentials
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.mdbx.clickInDialog
import app.mdbx.nodesOf
import app.mdbx.typeInDialog
import app.vault2.PasswordEntry
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import raltatix.ru.monica.answerPicker
import raltatix.ru.monica.data.PasswordDatabase
import raltatix.ru.monica.openPage
import raltatix.ru.monica.startActivity
import raltatix.ru.monica.waitFor
import state.SecurityManager
import stubs.drive.DriveStandIn

/** Settings → 数据管理 → 打开 KeePass 数据库 / 从 WebDAV 打开 KeePass / 从 Google Drive 打开 KeePass: a .kdbx opens with its password, its entries join the vault, and its row syncs them again. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KeePassOpenPageTest {
    @get:Rule val folder = TemporaryFolder()

    @After
    fun clear() = PasswordDatabase.getInstance(RuntimeEnvironment.getApplication()).openHelper.writableDatabase.run {
        listOf("keepass_pending_changes", "password_entries", "local_keepass_databases", "keepass_remote_sources").forEach { execSQL("DELETE FROM $it") }
    }

    @Test
    fun aPickedKdbxOpensWithItsPasswordAndItsRowSyncsItAgain() {
        val file = folder.newFile("vault.kdbx").apply { writeBytes(KeePassKdbxServiceTest().kdbx4("correct horse")) }
        val activity = startActivity()
        val dao = PasswordDatabase.getInstance(activity).passwordEntryDao()
        val entries = { runBlocking { dao.getAll() as List<*> }.filterIsInstance<PasswordEntry>() }
        fun open(password: String) = toast(activity) {
            openPage(activity, "打开 KeePass 数据库")
            val picker = shadowOf(activity).nextStartedActivityForResult
            answerPicker(activity, picker.intent, file)
            typeInDialog(activity, password)
            clickInDialog(activity, "确定")
        }
        listOf("settings", "数据管理").forEach { openPage(activity, it) }
        assertEquals("KeePass 密码错误", open("wrong"))
        assertEquals(emptyList<PasswordEntry>(), entries())
        assertEquals("Vault：1 个条目已同步", open("correct horse"))
        val mail = entries().single()
        val database = runBlocking { PasswordDatabase.getInstance(activity).localKeePassDatabaseDao().getAllDatabases().first() }.single()
        assertEquals(listOf("Mail", "ann", "s3cret-ü", "Web", database.id), listOf(mail.title, mail.username, SecurityManager(activity).decryptData(mail.password), mail.keepassGroupPath, mail.keepassDatabaseId))
        assertEquals(listOf(4, "ChaCha20", "Argon2d"), listOf(database.kdbxMajorVersion, database.cipherAlgorithm, database.kdfAlgorithm))

        // A sync puts the file's version back and drops an entry the file no longer has.
        runBlocking { dao.update(mail.copy(title = "Edited")); dao.insert(mail.copy(id = 0, keepassEntryUuid = "gone")) }
        waitFor(activity, "同步 Vault")
        assertEquals("Vault：1 个条目已同步", toast(activity) { openPage(activity, "同步 Vault") })
        assertEquals(listOf("Mail"), entries().map { it.title })

        // An edit on the password list is queued and written back into the file; a later edit of an entry the file changed since is held out.
        val statuses = { PasswordDatabase.getInstance(activity).openHelper.readableDatabase.query("SELECT status FROM keepass_pending_changes ORDER BY id").use { c -> List(c.count) { c.moveToNext(); c.getString(0) } } }
        fun edit(title: String) = toast(activity) { openPage(activity, "编辑"); typeInDialog(activity, title); typeInDialog(activity, "n3w-pass", 2); clickInDialog(activity, "确定") }
        openPage(activity, "密码库")
        waitFor(activity, "编辑")
        assertEquals("已保存", edit("Mail2"))
        val written = runBlocking { KeePassKdbxService().decode(file.readBytes(), "correct horse", Credentials.from("correct horse"), true) }.root.groups.single().entries.single()
        assertEquals(listOf("Mail2", "ann", "n3w-pass", true, listOf("COMPLETED")), listOf(written.title, written.username, written.password, written.fields.getValue("Password").isProtected, statuses()))
        file.writeBytes(KeePassKdbxServiceTest().kdbx4("correct horse"))
        assertEquals("已保存", edit("Mail3"))
        assertEquals(listOf(listOf("COMPLETED", "FAILED"), listOf("Mail")), listOf(statuses(), entries().map { it.title }))
        // Back at once after 确定: the save goes on, ends and says so.
        assertEquals("已保存", toast(activity) {
            openPage(activity, "编辑")
            typeInDialog(activity, "Mail4")
            nodesOf(ShadowDialog.getLatestDialog().window!!.decorView).first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "确定" } == true }
                .config[SemanticsActions.OnClick].action!!.invoke()
            activity.onBackPressedDispatcher.onBackPressed()
        })
        assertEquals(listOf("COMPLETED", "FAILED", "COMPLETED"), statuses())
    }

    @Test
    fun aKdbxOnTheSavedWebDavServerOpensAndItsRowDownloadsItAgain() {
        val dav = LocalDav(folder.root)
        File(folder.root, "dav/keepass").mkdirs()
        File(folder.root, "dav/keepass/vault.kdbx").writeBytes(KeePassKdbxServiceTest().kdbx4("correct horse"))
        val activity = startActivity()
        fun open() = toast(activity) {
            openPage(activity, "从 WebDAV 打开 KeePass")
            typeInDialog(activity, "/keepass/vault.kdbx")
            typeInDialog(activity, "correct horse", 1)
            clickInDialog(activity, "确定")
        }
        listOf("settings", "数据管理").forEach { openPage(activity, it) }
        assertEquals("请先在 WebDAV 备份中连接服务器", open().substringAfter("："))
        WebDavHelper(activity).onConnected(dav.url, "ann", "pw")
        assertEquals("Vault：1 个条目已同步", open())
        val database = runBlocking { PasswordDatabase.getInstance(activity).localKeePassDatabaseDao().getAllDatabases().first() }.single()
        assertEquals(listOf("WEBDAV", database.id), listOf(database.sourceType, (runBlocking { PasswordDatabase.getInstance(activity).passwordEntryDao().getAll() } as List<*>).filterIsInstance<PasswordEntry>().single().keepassDatabaseId))
        // An edit on the password list is written back to the server's file.
        openPage(activity, "密码库")
        waitFor(activity, "编辑")
        assertEquals("已保存", toast(activity) { openPage(activity, "编辑"); typeInDialog(activity, "Mail2"); clickInDialog(activity, "确定") })
        assertEquals("Mail2", runBlocking { KeePassKdbxService().decode(File(folder.root, "dav/keepass/vault.kdbx").readBytes(), "correct horse", Credentials.from("correct horse"), true) }.root.groups.single().entries.single().title)
        openPage(activity, "返回")
        File(folder.root, "dav/keepass/vault.kdbx").delete()
        waitFor(activity, "同步 Vault")
        assertTrue(toast(activity) { openPage(activity, "同步 Vault") }.contains("keepass/vault.kdbx"))
        dav.stop()
    }

    @Test
    fun aKdbxOnGoogleDriveOpensAndItsRowDownloadsItAgain() {
        val file = File(folder.root, "drive/keepass/vault.kdbx").apply { parentFile.mkdirs(); writeBytes(KeePassKdbxServiceTest().kdbx4("correct horse")) }
        val drive = DriveStandIn(File(folder.root, "drive")).start()
        System.setProperty("monica.drive.url", drive.url)
        val activity = startActivity()
        listOf("settings", "数据管理").forEach { openPage(activity, it) }
        assertEquals("Vault：1 个条目已同步", toast(activity) {
            openPage(activity, "从 Google Drive 打开 KeePass")
            typeInDialog(activity, "/keepass/vault.kdbx")
            typeInDialog(activity, "correct horse", 1)
            clickInDialog(activity, "确定")
        })
        val database = runBlocking { PasswordDatabase.getInstance(activity).localKeePassDatabaseDao().getAllDatabases().first() }.single()
        assertEquals("GOOGLE_DRIVE", database.sourceType)
        openPage(activity, "密码库")
        waitFor(activity, "编辑")
        assertEquals("已保存", toast(activity) { openPage(activity, "编辑"); typeInDialog(activity, "Mail2"); clickInDialog(activity, "确定") })
        assertEquals("Mail2", runBlocking { KeePassKdbxService().decode(file.readBytes(), "correct horse", Credentials.from("correct horse"), true) }.root.groups.single().entries.single().title)
        openPage(activity, "返回")
        file.delete()
        waitFor(activity, "同步 Vault")
        assertTrue(toast(activity) { openPage(activity, "同步 Vault") }.contains("Google Drive HTTP 404"))
        drive.stop()
        System.clearProperty("monica.drive.url")
    }

    private fun toast(activity: raltatix.ru.monica.MonicaSteamActivity, action: () -> Unit): String {
        ShadowToast.reset()
        action()
        waitFor(activity) { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }
}
