package app.backup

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

/** The tests' WebDAV server over [root] (PROPFIND, GET, PUT, DELETE, MKCOL, MOVE), for user ann / pw, at [url] (on [port], 0: one that is free). */
internal class LocalDav(private val root: File, port: Int = 0) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    val url: String

    init {
        File(root, "dav").mkdirs()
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
        url = "http://localhost:${server.address.port}/dav"
    }

    fun stop() = server.stop(0)
}
