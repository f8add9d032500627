package app.mdbx

import android.os.Looper
import app.backup.LocalDav
import app.vault.VaultViewModel
import app.vault.localFile
import app.vault2.KdfPreset
import app.vault2.StorageEngine
import app.vault2.UnlockMethod
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import raltatix.ru.monica.data.PasswordDatabase
import raltatix.ru.monica.MonicaSteamActivity
import raltatix.ru.monica.openPage
import raltatix.ru.monica.settle
import raltatix.ru.monica.screenText
import raltatix.ru.monica.startActivity
import raltatix.ru.monica.waitFor
import uniffi.mdbx_ffi.MdbxWriteCommand

/** A WebDAV database's "同步" puts its working copy back on the server, through RemoteVaultService, and trades MDBX2 segments (SyncEngine). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MdbxSyncTest {
    @get:Rule val folder = TemporaryFolder()

    /** A WebDAV server over a folder: PUT, GET and PROPFIND (the item itself). */
    private fun serve(): HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { ex ->
            val body = ex.requestBody.readBytes()
            val file = File(folder.root, ex.requestURI.path)
            fun reply(code: Int, bytes: ByteArray? = null) {
                ex.sendResponseHeaders(code, bytes?.size?.toLong() ?: -1)
                bytes?.let { ex.responseBody.write(it) }
                ex.close()
            }
            when {
                ex.requestMethod == "PUT" -> { file.parentFile.mkdirs(); file.writeBytes(body); reply(201) }
                ex.requestMethod == "MKCOL" -> { file.mkdirs(); reply(201) }
                !file.exists() -> reply(404)
                ex.requestMethod == "GET" -> reply(200, file.readBytes())
                ex.requestMethod == "PROPFIND" -> reply(207, ("<?xml version=\"1.0\"?><d:multistatus xmlns:d=\"DAV:\"><d:response><d:href>${ex.requestURI.path}</d:href>" +
                    "<d:propstat><d:prop><d:resourcetype>${if (file.isDirectory) "<d:collection/>" else ""}</d:resourcetype>" +
                    "<d:getcontentlength>${file.length()}</d:getcontentlength></d:prop></d:propstat></d:response></d:multistatus>").toByteArray())
                else -> reply(405)
            }
        }
        start()
    }

    /** The screen once the database page's sync has ended (it shows "同步…" while it runs). */
    private fun synced(activity: MonicaSteamActivity): String {
        repeat(100) { if (!screenText(activity).contains("同步…")) return screenText(activity); Thread.sleep(100); settle(activity) }
        return screenText(activity)
    }

    @Test
    fun syncPutsTheChangedWorkingCopyOnTheServer() {
        val server = serve()
        File(folder.root, "dav").mkdirs()
        try {
            val context = RuntimeEnvironment.getApplication()
            val model = VaultViewModel(context)
            model.createWebDavVault("pw-1", UnlockMethod.MASTER_PASSWORD, null, KdfPreset.MULTI,
                "http://localhost:${server.address.port}", "ann", "dav-pw", "dav/Team.mdbx", "Team", StorageEngine.RUST_MDBX2)
            repeat(2400) { shadowOf(Looper.getMainLooper()).idle(); if (model.uiState.value !is VaultViewModel.LoadState.Success) Thread.sleep(25) }
            val entry = runBlocking { PasswordDatabase.getInstance(context).databaseDao().observeAll().first().single { it.name == "Team" } }
            uniffi.mdbx_ffi.openVault(entry.localFile.path, "pw-1", "test").use {
                it.executeWriteOperation("op-1", "import", listOf(MdbxWriteCommand.CreateProject("inbox", "Inbox")))
            }
            val remote = File(folder.root, "dav/Team.mdbx")
            assertTrue(!remote.readBytes().contentEquals(entry.localFile.readBytes()))

            val activity = startActivity()
            listOf("settings", "数据管理", "MDBX 数据库管理", "WebDAV MDBX 管理").forEach { openPage(activity, it) }
            waitFor(activity, "Team")
            listOf("Team", "同步").forEach { openPage(activity, it) }
            waitFor(activity, "已同步到 Team")
            assertTrue(screenText(activity), synced(activity).contains("已同步到 Team"))
            assertEquals(entry.localFile.readBytes().toList(), remote.readBytes().toList())
        } finally {
            server.stop(0)
        }
    }

    /**
     * The first 同步 publishes the vault; the next uploads this device's commits as a segment and applies another
     * device's; a different vault in the database's place is not synced.
     */
    @Test
    fun syncTradesSegmentsWithAnotherDevice() {
        val dav = LocalDav(folder.root)
        try {
            val context = RuntimeEnvironment.getApplication()
            val model = VaultViewModel(context)
            model.createWebDavVault("pw-1", UnlockMethod.MASTER_PASSWORD, null, KdfPreset.MULTI, dav.url, "ann", "pw", "Crew.mdbx", "Crew", StorageEngine.RUST_MDBX2)
            repeat(2400) { shadowOf(Looper.getMainLooper()).idle(); if (model.uiState.value !is VaultViewModel.LoadState.Success) Thread.sleep(25) }
            val entry = runBlocking { PasswordDatabase.getInstance(context).databaseDao().observeAll().first().single { it.name == "Crew" } }
            val activity = startActivity()
            listOf("settings", "数据管理", "MDBX 数据库管理", "WebDAV MDBX 管理").forEach { openPage(activity, it) }
            waitFor(activity, "Crew")
            listOf("Crew", "同步").forEach { openPage(activity, it) }
            waitFor(activity, "已同步到")
            synced(activity)
            val segments = File(folder.root, "dav/Crew.mdbx.sync/segments")
            assertTrue(File(folder.root, "dav/Crew.mdbx.sync/bootstrap.mdbx").isFile)

            // A phone that opened the vault from the server adds a folder and uploads it as a segment.
            val phone = File(folder.root, "dav/Crew.mdbx").copyTo(folder.newFile("phone.mdbx"), overwrite = true)
            uniffi.mdbx_ffi.openVault(phone.path, "pw-1", "phone").use {
                val base = it.incrementalSyncCheckpoint()
                it.executeWriteOperation("op-p", "import", listOf(MdbxWriteCommand.CreateProject("from-phone", "From phone")))
                it.exportIncrementalSyncSegment(File(segments, "phone").apply { mkdirs() }.resolve("0000000000001-t-0000.seg").path, base, null, 64u)
            }
            uniffi.mdbx_ffi.openVault(entry.localFile.path, "pw-1", "test").use {
                it.executeWriteOperation("op-a", "import", listOf(MdbxWriteCommand.CreateProject("from-app", "From app")))
            }
            openPage(activity, "同步")
            waitFor(activity, "上传 1 段，下载 1 段，应用 1 个提交")
            val text = synced(activity)
            assertTrue(text, text.contains("上传 1 段，下载 1 段，应用 1 个提交"))
            uniffi.mdbx_ffi.openVault(entry.localFile.path, "pw-1", "test").use { assertEquals("From phone", it.getCollectionSummary("from-phone")?.title) }
            val uploaded = segments.listFiles()!!.single { it.name != "phone" }.listFiles()!!.single()
            uniffi.mdbx_ffi.openVault(phone.path, "pw-1", "phone").use {
                it.applyIncrementalSyncSegment(uploaded.path, it.inspectIncrementalSyncSegment(uploaded.path).base, null)
                assertEquals("From app", it.getCollectionSummary("from-app")?.title)
            }

            // Another vault in the database's place is refused before anything reaches the server.
            val onServer = File(folder.root, "dav/Crew.mdbx").readBytes()
            entry.localFile.delete()
            uniffi.mdbx_ffi.createVault(entry.localFile.path, "pw-1", "test").close()
            openPage(activity, "同步")
            waitFor(activity, "失败：MDBX2 remote sync state belongs to another vault")
            val refused = synced(activity)
            assertTrue(refused, refused.contains("失败：MDBX2 remote sync state belongs to another vault"))
            assertEquals(onServer.toList(), File(folder.root, "dav/Crew.mdbx").readBytes().toList())
        } finally {
            dav.stop()
        }
    }
}
