package app.mdbx

import android.os.Looper
import app.backup.OneDriveAuthenticator
import app.vault.MdbxViewModel
import app.vault.VaultViewModel
import app.vault.localFile
import app.vault2.KdfPreset
import app.vault2.StorageEngine
import app.vault2.StorageType
import app.vault2.UnlockMethod
import java.io.File
import kotlinx.coroutines.flow.first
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
import org.robolectric.Shadows.shadowOf
import raltatix.ru.monica.data.PasswordDatabase
import stubs.graph.GraphStandIn
import raltatix.ru.monica.openPage
import raltatix.ru.monica.screenText
import raltatix.ru.monica.settle
import raltatix.ru.monica.startActivity
import raltatix.ru.monica.waitFor
import uniffi.mdbx_ffi.MdbxWriteCommand

/** MDBX vault files kept on OneDrive, against the Graph replacement: signed in (stand-in), listed, opened, synced back, and created from the create page. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class OneDriveVaultTest {
    @get:Rule val folder = TemporaryFolder()
    private lateinit var graph: GraphStandIn

    @After
    fun stop() {
        graph.stop()
        System.clearProperty("monica.graph.url")
    }

    @Test
    fun aVaultOnOneDriveIsListedOpenedAndSyncedBack() {
        val drive = folder.newFolder("drive")
        graph = GraphStandIn(drive).start()
        System.setProperty("monica.graph.url", graph.url)
        val remote = File(drive, "Vaults/Cloud.mdbx").apply { parentFile.mkdirs() }
        uniffi.mdbx_ffi.createVault(remote.path, "pw-3", "laptop").close()
        val context = RuntimeEnvironment.getApplication()
        val model = VaultViewModel(context)
        val account = OneDriveAuthenticator.TEST_ACCOUNT
        assertTrue(runBlocking { model.loadOneDriveFolders(account, "Vaults") }.isFailure) // not signed in yet

        OneDriveAuthenticator(context).signIn()
        val listing = runBlocking { model.loadOneDriveFolders(account, "Vaults") }.getOrThrow()
        assertEquals(listOf("Cloud.mdbx"), listing.entries.map { it.name })
        model.openOneDriveMdbx("pw-3", UnlockMethod.MASTER_PASSWORD, null, KdfPreset.MULTI, account, "Test account", "Vaults/Cloud.mdbx", null, StorageEngine.RUST_MDBX2)
        repeat(2400) { shadowOf(Looper.getMainLooper()).idle(); if (model.operationState.value == MdbxViewModel.OperationState.Loading) Thread.sleep(25) }
        assertEquals(MdbxViewModel.OperationState.Success, model.operationState.value)
        val entry = runBlocking { PasswordDatabase.getInstance(context).databaseDao().observeAll().first().single { it.storageType == StorageType.REMOTE_ONEDRIVE && it.name == "Cloud" } }

        uniffi.mdbx_ffi.openVault(entry.localFile.path, "pw-3", "phone").use {
            it.executeWriteOperation("op-1", "import", listOf(MdbxWriteCommand.CreateProject("p", "Cloud notes")))
        }
        model.repository.syncVault(entry.id)
        repeat(2400) { if (model.repository.operationState.value !is app.vault.DatabaseRepository.OperationState.Succeeded) Thread.sleep(25) }
        assertEquals(entry.localFile.readBytes().toList(), remote.readBytes().toList())
        assertTrue(File(drive, "Vaults/Cloud.mdbx.sync/bootstrap.mdbx").isFile) // MDBX2: published for segment sync
    }

    /** The open page says who is signed in, shows a wrong password as the app's own message and registers the engine of the file's format, not the selector's (MDBX1). */
    @Test
    fun theOpenPageRegistersTheEngineOfTheFilesFormat() {
        val drive = folder.newFolder("drive")
        graph = GraphStandIn(drive).start()
        System.setProperty("monica.graph.url", graph.url)
        uniffi.mdbx_ffi.createVault(File(drive, "Vaults/Sky.mdbx").apply { parentFile.mkdirs() }.path, "pw-3", "laptop").close()
        val context = RuntimeEnvironment.getApplication()
        OneDriveAuthenticator(context).signIn()
        val activity = startActivity()
        listOf("settings", "数据管理", "MDBX 数据库管理", "OneDrive MDBX 管理", "打开新数据库").forEach { openPage(activity, it) }
        waitFor(activity, "Vaults")
        openPage(activity, "Vaults")
        waitFor(activity, "Sky.mdbx")
        openPage(activity, "Sky.mdbx")
        waitFor(activity, "已登录：test@onedrive.invalid")
        assertTrue(screenText(activity), screenText(activity).contains("已登录：test@onedrive.invalid"))
        fun open(password: String, outcome: () -> Boolean) {
            listOf("主密码", "确认新密码").forEach { typeInto(activity, it, password) }
            openPage(activity, "打开")
            repeat(30) { if (!outcome()) settle(activity) }
        }
        open("wrong") { screenText(activity).contains("密码错误") }
        waitFor(activity, "密码错误")
        assertTrue(screenText(activity), screenText(activity).contains("密码错误"))
        val opened = { runBlocking { PasswordDatabase.getInstance(context).databaseDao().observeAll().first().singleOrNull { it.name == "Sky" } } }
        open("pw-3") { opened() != null }
        assertEquals(StorageEngine.RUST_MDBX2, opened()?.storageEngine)
    }

    @Test
    fun createOnOneDriveMakesTheVaultInTheChosenFolder() {
        val drive = folder.newFolder("drive")
        graph = GraphStandIn(drive).start()
        System.setProperty("monica.graph.url", graph.url)
        val activity = startActivity()
        listOf("settings", "数据管理", "MDBX 数据库管理", "OneDrive MDBX 管理", "新建", "登录 OneDrive").forEach { openPage(activity, it) }
        waitFor(activity, "test@onedrive.invalid") // signed in: 新建 is enabled
        typeInto(activity, "文件夹", "Vaults")
        typeInto(activity, "名称", "Fresh")
        typeInto(activity, "密码", "pw-4")
        openPage(activity, "新建")
        repeat(30) { if (!screenText(activity).contains("已在 OneDrive 新建")) settle(activity) }
        waitFor(activity, "已在 OneDrive 新建")
        assertTrue(screenText(activity), screenText(activity).contains("已在 OneDrive 新建"))
        uniffi.mdbx_ffi.openVault(File(drive, "Vaults/Fresh.mdbx").path, "pw-4", "other").close()
    }
}
