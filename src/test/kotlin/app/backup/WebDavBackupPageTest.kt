package app.backup

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.account.AccountRepository
import app.vault2.PasswordEntry
import app.vault3.MigrationRepository
import android.os.Looper
import java.io.File
import java.util.zip.ZipFile
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import raltatix.ru.monica.data.PasswordDatabase
import raltatix.ru.monica.openPage
import raltatix.ru.monica.screenText
import raltatix.ru.monica.settle
import raltatix.ru.monica.startActivity
import raltatix.ru.monica.steam.data.SteamDatabase
import raltatix.ru.monica.waitFor
import state.SecurityManager
import transfer.MaFileCodec

/** The WebDAV backup page (Settings → 数据管理 → WebDAV 备份) with a saved server: its Steam-token backup and restore. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebDavBackupPageTest {
    @get:Rule val folder = TemporaryFolder()
    private val dav by lazy { LocalDav(folder.root) }

    @After
    fun stop() = dav.stop()

    @Test
    fun theConnectedServerBacksUpTheSteamAccountsEncryptedAndRestoresThem() {
        val context = RuntimeEnvironment.getApplication()
        val accounts = AccountRepository(SteamDatabase.getInstance(context).accountDao(), SecurityManager(context))
        val maFile = """{"account_name":"probe","steamid":"76561190000000001","shared_secret":"c2VjcmV0","device_id":"android:1"}"""
        val id = runBlocking { accounts.importAccount(MaFileCodec.parse(maFile)!!) }

        val activity = startActivity()
        listOf("settings", "数据管理", "WebDAV 备份", "加密备份").forEach { openPage(activity, it) }
        listOf(dav.url, "ann", "pw", "steam-pass-1").forEachIndexed { field, text -> type(activity.window.decorView, field, text) }
        openPage(activity, "连接")
        waitFor(activity) { screenText(activity).contains("立即备份") } // the connection test runs on IO
        openPage(activity, "立即备份")
        waitFor(activity) { File(folder.root, "dav/VaultBackups").list().orEmpty().isNotEmpty() }
        val backup = File(folder.root, "dav/VaultBackups").listFiles()!!.single()
        assertTrue(backup.name, backup.name.endsWith(".enc"))
        assertFalse(String(backup.readBytes(), Charsets.ISO_8859_1).contains("shared_secret"))

        runBlocking { accounts.deleteAccount(id) }
        waitFor(activity) { screenText(activity).contains("更多选项") } // the server's backup list
        openPage(activity, "更多选项") // the first of the backup's two buttons: restore
        clickInDialog("恢复")
        val probe = { runBlocking { accounts.getAllAccounts() }.filter { it.accountName == "probe" } }
        waitFor(activity) { probe().isNotEmpty() }
        val restored = probe()
        assertEquals(1, restored.size)
        runBlocking { accounts.deleteAccount(restored.single().id) } // the Steam store outlives the test

        // The backup's menu (the second 更多选项) marks it permanent on the server, then deletes it after its confirmation.
        fun menu(item: String) {
            all(root(activity.window.decorView)!!.semanticsOwner.rootSemanticsNode).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("更多选项") == true }[1]
                .config[SemanticsActions.OnClick].action!!.invoke()
            settle(activity)
            openPage(activity, item)
        }
        val names = { File(folder.root, "dav/VaultBackups").list().orEmpty().toList() }
        menu("标记为永久保留")
        waitFor(activity) { names().singleOrNull()?.contains("_permanent") == true && screenText(activity).contains("更多选项") }
        assertTrue(names().toString(), names().single().contains("_permanent"))
        menu("删除")
        clickInDialog("删除")
        waitFor(activity) { names().isEmpty() }
        assertEquals(emptyList<String>(), names())
    }

    @Test
    fun theAutoBackupSwitchBacksTheVaultUpAtTheNextLaunch() {
        val context = RuntimeEnvironment.getApplication()
        WebDavHelper(context).onConnected(dav.url, "ann", "pw")
        runBlocking { MigrationRepository(PasswordDatabase.getInstance(context).passwordEntryDao()).migrateEntry(PasswordEntry(title = "Mail", password = SecurityManager(context).encrypt("s3cret"))) }
        val activity = startActivity()
        listOf("settings", "数据管理", "WebDAV 备份", "启动时自动备份").forEach { openPage(activity, it) }
        assertEquals(null, File(folder.root, "dav/VaultBackups").listFiles())
        // The page's back arrow returns to 数据管理, where it was opened from.
        openPage(activity, "返回")
        assertTrue(screenText(activity), screenText(activity).contains("MDBX 数据库管理"))

        val next = startActivity() // the next launch: its backup starts 1.5 s in
        waitFor(next) { File(folder.root, "dav/VaultBackups").list().orEmpty().isNotEmpty() }
        val backup = File(folder.root, "dav/VaultBackups").listFiles()!!.single()
        assertTrue(String(ZipFile(backup).let { it.getInputStream(it.getEntry("passwords.json")).readBytes() }).contains("s3cret"))
    }

    private fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

    private fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)

    /** Types [text] into the [index]th text field of the window. */
    private fun type(window: View, index: Int, text: String) {
        all(root(window)!!.semanticsOwner.rootSemanticsNode).filter { it.config.getOrNull(SemanticsActions.SetText) != null }[index]
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Clicks the button labelled [text] in the dialog that shows (a dialog has its own window). */
    private fun clickInDialog(text: String) {
        all(root(ShadowDialog.getLatestDialog().window!!.decorView)!!.semanticsOwner.rootSemanticsNode)
            .first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && all(n).any { c -> c.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true } }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }
}
