package app.mdbx

import android.os.Looper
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
import raltatix.ru.monica.openPage
import raltatix.ru.monica.screenText
import raltatix.ru.monica.startActivity
import uniffi.mdbx_ffi.MdbxWriteCommand

/** A WebDAV database's "同步" (issue 17) puts its working copy back on the server, through RemoteVaultService. */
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

    @Test
    fun syncPutsTheChangedWorkingCopyOnTheServer() {
        val server = serve()
        File(folder.root, "dav").mkdirs()
        try {
            val context = RuntimeEnvironment.getApplication()
            val model = VaultViewModel(context)
            model.createWebDavVault("pw-1", UnlockMethod.MASTER_PASSWORD, null, KdfPreset.MULTI,
                "http://localhost:${server.address.port}", "ann", "dav-pw", "dav/Team.mdbx", "Team", StorageEngine.RUST_MDBX2)
            repeat(200) { shadowOf(Looper.getMainLooper()).idle(); if (model.uiState.value !is VaultViewModel.LoadState.Success) Thread.sleep(25) }
            val entry = runBlocking { PasswordDatabase.getInstance(context).databaseDao().observeAll().first().single { it.name == "Team" } }
            uniffi.mdbx_ffi.openVault(entry.localFile.path, "pw-1", "test").use {
                it.executeWriteOperation("op-1", "import", listOf(MdbxWriteCommand.CreateProject("inbox", "Inbox")))
            }
            val remote = File(folder.root, "dav/Team.mdbx")
            assertTrue(!remote.readBytes().contentEquals(entry.localFile.readBytes()))

            val activity = startActivity()
            listOf("settings", "数据管理", "MDBX 数据库管理", "WebDAV MDBX 管理", "Team", "同步").forEach { openPage(activity, it) }
            assertTrue(screenText(activity), screenText(activity).contains("已同步到 Team"))
            assertEquals(entry.localFile.readBytes().toList(), remote.readBytes().toList())
        } finally {
            server.stop(0)
        }
    }
}
