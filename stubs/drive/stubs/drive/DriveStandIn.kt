package stubs.drive

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.time.Instant
import org.json.JSONArray
import org.json.JSONObject
import stubs.http.reply

/**
 * STAND-IN for Google Drive's v3 file calls, which the app's KeePass sources on Google Drive make
 * (app/backup/DriveAccount.kt): a small HTTP server on this machine that keeps the drive's files in a folder, a
 * file's id being its path there ("root" the folder itself). Point the app at it with the setting
 * `monica.drive.url` (System property) = [url]. It answers the calls the app makes: a folder's files by name
 * (`files?q='ID' in parents and name = 'NAME'`), a file's metadata (`files/ID`), its content
 * (`files/ID?alt=media`) and a new content (`PATCH upload/drive/v3/files/ID?uploadType=media`). Every call needs a
 * bearer token, as Drive does.
 */
class DriveStandIn(private val root: File) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    val url: String get() = "http://127.0.0.1:${server.address.port}"

    fun start(): DriveStandIn = apply {
        root.mkdirs()
        server.createContext("/drive/v3/files") { ex -> runCatching { handle(ex) }.onFailure { reply(ex, 500, error(500, it.message)) } }
        server.createContext("/upload/drive/v3/files") { ex -> runCatching { upload(ex) }.onFailure { reply(ex, 500, error(500, it.message)) } }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun handle(ex: HttpExchange) {
        if (ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.isNotBlank() != true) return reply(ex, 401, error(401, "Login Required"))
        val id = URLDecoder.decode(ex.requestURI.rawPath.removePrefix("/drive/v3/files").trim('/'), "UTF-8")
        val query = ex.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
        if (ex.requestMethod != "GET") return reply(ex, 405, error(405, "Method not allowed"))
        if (id.isEmpty()) {
            val q = query["q"].orEmpty()
            val parent = Regex("'((?:[^'\\\\]|\\\\.)*)' in parents").find(q)?.groupValues?.get(1)?.let(::unescape) ?: "root"
            val name = Regex("name = '((?:[^'\\\\]|\\\\.)*)'").find(q)?.groupValues?.get(1)?.let(::unescape)
            val folder = file(parent)
            if (!folder.isDirectory) return reply(ex, 404, error(404, "File not found: $parent"))
            val found = folder.listFiles().orEmpty().filter { name == null || it.name == name }.sortedBy { it.name }
            return reply(ex, 200, JSONObject().put("files", JSONArray(found.map { item(it, if (parent == "root") it.name else "$parent/${it.name}") })))
        }
        val file = file(id)
        when {
            !file.exists() -> reply(ex, 404, error(404, "File not found: $id"))
            query["alt"] == "media" -> reply(ex, 200, file.readBytes(), "application/octet-stream")
            else -> reply(ex, 200, item(file, id))
        }
    }

    private fun upload(ex: HttpExchange) {
        if (ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.isNotBlank() != true) return reply(ex, 401, error(401, "Login Required"))
        if (ex.requestMethod != "PATCH") return reply(ex, 405, error(405, "Method not allowed"))
        val id = URLDecoder.decode(ex.requestURI.rawPath.removePrefix("/upload/drive/v3/files").trim('/'), "UTF-8")
        val file = file(id)
        if (!file.isFile) return reply(ex, 404, error(404, "File not found: $id"))
        file.writeBytes(ex.requestBody.readBytes())
        reply(ex, 200, item(file, id))
    }

    private fun file(id: String) = if (id == "root") root else File(root, id)

    private fun unescape(text: String) = text.replace(Regex("\\\\(.)"), "$1")

    private fun error(code: Int, message: String?) = JSONObject().put("error", JSONObject().put("code", code).put("message", message))

    private fun item(file: File, id: String): JSONObject = JSONObject()
        .put("id", id).put("name", file.name).put("parents", JSONArray(listOf(id.substringBeforeLast('/', "root"))))
        .put("mimeType", if (file.isDirectory) "application/vnd.google-apps.folder" else "application/octet-stream")
        .put("modifiedTime", Instant.ofEpochMilli(file.lastModified()).toString())
        .apply {
            if (file.isFile) put("size", file.length().toString()).put("version", file.lastModified().toString())
                .put("md5Checksum", MessageDigest.getInstance("MD5").digest(file.readBytes()).joinToString("") { "%02x".format(it) })
        }
}
