package app.backup

import androidx.room.Room
import app.vault2.BackupPreferences
import app.vault2.PasswordEntry
import app.vault3.MigrationRepository
import app.vault3.VaultRow
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.TimeZone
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
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** A small WebDAV server over a temporary folder: PROPFIND, GET, PUT, DELETE, MKCOL and MOVE. */
    private fun serve(): String {
        val root = folder.root.also { folder.newFolder("dav") }
        val auth = "Basic " + Base64.getEncoder().encodeToString("ann:pw".toByteArray())
        val dates = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).apply { timeZone = TimeZone.getTimeZone("GMT") }
        server.createContext("/") { ex: HttpExchange ->
            val body = ex.requestBody.readBytes()
            val file = File(root, ex.requestURI.path)
            fun reply(code: Int, bytes: ByteArray? = null) {
                ex.sendResponseHeaders(code, bytes?.size?.toLong() ?: -1)
                bytes?.let { ex.responseBody.write(it) }
                ex.close()
            }
            fun entry(f: File, href: String) = "<d:response><d:href>$href</d:href><d:propstat><d:prop>" +
                "<d:resourcetype>${if (f.isDirectory) "<d:collection/>" else ""}</d:resourcetype>" +
                "<d:getcontentlength>${f.length()}</d:getcontentlength>" +
                "<d:getlastmodified>${dates.format(Date(f.lastModified()))}</d:getlastmodified></d:prop></d:propstat></d:response>"
            when {
                ex.requestHeaders.getFirst("Authorization") != auth -> reply(401)
                ex.requestMethod == "PUT" -> { file.writeBytes(body); reply(201) }
                ex.requestMethod == "MKCOL" -> { file.mkdirs(); reply(201) }
                !file.exists() -> reply(404)
                ex.requestMethod == "GET" -> reply(200, file.readBytes())
                ex.requestMethod == "DELETE" -> { file.deleteRecursively(); reply(204) }
                ex.requestMethod == "MOVE" -> { file.renameTo(File(root, URI(ex.requestHeaders.getFirst("Destination")).path)); reply(201) }
                ex.requestMethod == "PROPFIND" -> {
                    val path = ex.requestURI.path.trimEnd('/')
                    val children = if (ex.requestHeaders.getFirst("Depth") == "1") file.listFiles().orEmpty().toList() else emptyList()
                    val xml = "<?xml version=\"1.0\"?><d:multistatus xmlns:d=\"DAV:\">" + entry(file, "$path/") +
                        children.joinToString("") { entry(it, "$path/${it.name}") } + "</d:multistatus>"
                    reply(207, xml.toByteArray())
                }
                else -> reply(405)
            }
        }
        server.start()
        return "http://localhost:${server.address.port}/dav"
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun backupsUploadListRestoreMarkAndDelete() = runBlocking {
        val url = serve()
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
}
