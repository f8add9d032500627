package stubs.graph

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
 * STAND-IN for Microsoft Graph's OneDrive calls (`/me/drive`), which the app's OneDrive vaults make
 * (app/backup/DriveApi.kt): a small HTTP server on this machine that keeps the drive's files in a
 * folder. Point the app at it with the setting `monica.graph.url` (System property) = [url]. It
 * answers the calls the app makes: the drive, an item by path, a folder's children, making a folder,
 * writing a file's content (conflict behaviour fail/replace, If-Match), reading it and deleting an
 * item. Every call needs a bearer token, as Graph does.
 */
class GraphStandIn(private val root: File) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    val url: String get() = "http://127.0.0.1:${server.address.port}/v1.0"

    fun start(): GraphStandIn = apply {
        root.mkdirs()
        server.createContext("/v1.0/me/drive") { ex -> runCatching { handle(ex) }.onFailure { reply(ex, 500, JSONObject().put("error", it.message)) } }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun handle(ex: HttpExchange) {
        if (ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.isNotBlank() != true) return reply(ex, 401, JSONObject().put("error", "unauthenticated"))
        val rest = ex.requestURI.rawPath.removePrefix("/v1.0/me/drive")
        if (rest.isEmpty()) return reply(ex, 200, JSONObject().put("id", "drive").put("quota", JSONObject().put("total", 1L shl 30)))
        // "/root", "/root/children", "/root:/a/b", "/root:/a/b:/children", "/root:/a/b:/content"
        val spec = rest.removePrefix("/root")
        val (path, action) = when {
            spec.isEmpty() -> "" to ""
            spec == "/children" -> "" to "children"
            else -> spec.removePrefix(":/").split(":/").let { decode(it[0]) to it.getOrElse(1) { "" } }
        }
        val file = File(root, path)
        val body = ex.requestBody.readBytes()
        when {
            action == "children" && ex.requestMethod == "GET" ->
                if (!file.isDirectory) reply(ex, 404, error("itemNotFound"))
                else reply(ex, 200, JSONObject().put("value", JSONArray(file.listFiles().orEmpty().sortedBy { it.name }.map { item(it, "$path/${it.name}".trim('/')) })))
            action == "children" && ex.requestMethod == "POST" -> {
                val name = JSONObject(String(body)).getString("name")
                val folder = File(file, name)
                if (folder.exists()) reply(ex, 409, error("nameAlreadyExists")) else { folder.mkdirs(); reply(ex, 201, item(folder, "$path/$name".trim('/'))) }
            }
            action == "content" && ex.requestMethod == "PUT" -> {
                val ifMatch = ex.requestHeaders.getFirst("If-Match")
                when {
                    file.exists() && ex.requestURI.rawQuery.orEmpty().contains("conflictBehavior=fail") -> reply(ex, 409, error("nameAlreadyExists"))
                    ifMatch != null && (!file.exists() || etag(file) != ifMatch) -> reply(ex, 412, error("preconditionFailed"))
                    else -> { file.parentFile.mkdirs(); file.writeBytes(body); reply(ex, if (ifMatch == null) 201 else 200, item(file, path)) }
                }
            }
            !file.exists() -> reply(ex, 404, error("itemNotFound"))
            action == "content" && ex.requestMethod == "GET" -> reply(ex, 200, file.readBytes(), "application/octet-stream")
            action.isEmpty() && ex.requestMethod == "GET" -> reply(ex, 200, item(file, path))
            action.isEmpty() && ex.requestMethod == "DELETE" -> { file.deleteRecursively(); reply(ex, 204, null as ByteArray?) }
            else -> reply(ex, 405, error("invalidRequest"))
        }
    }

    private fun decode(part: String) = part.split('/').joinToString("/") { URLDecoder.decode(it, "UTF-8") }

    private fun error(code: String) = JSONObject().put("error", JSONObject().put("code", code))

    private fun etag(file: File): String =
        "\"" + MessageDigest.getInstance("SHA-256").digest(if (file.isFile) file.readBytes() else file.path.toByteArray()).take(8).joinToString("") { "%02x".format(it) } + "\""

    private fun item(file: File, path: String): JSONObject = JSONObject()
        .put("id", path.ifEmpty { "root" }).put("name", file.name).put("eTag", etag(file))
        .put("lastModifiedDateTime", Instant.ofEpochMilli(file.lastModified()).toString())
        .put("parentReference", JSONObject().put("driveId", "drive").put("path", "/drive/root:/" + path.substringBeforeLast('/', "")))
        .apply { if (file.isDirectory) put("folder", JSONObject().put("childCount", file.list().orEmpty().size)) else put("size", file.length()).put("file", JSONObject()) }
}
