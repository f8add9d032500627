package app.backup

import okhttp3.Credentials
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.w3c.dom.Element
import webdav.WebDavHttpException
import java.io.ByteArrayInputStream
import java.net.URI
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.xml.parsers.DocumentBuilderFactory

/** One file or folder a PROPFIND listed. */
internal data class DavResource(
    val href: String,
    val name: String,
    val isDirectory: Boolean,
    val size: Long,
    val modified: Date,
    val etag: String?,
)

/**
 * A plain WebDAV client over HTTP basic auth: list (PROPFIND), get, put, delete, move and make
 * folders. Calls block; run them off the main thread. Failures throw [WebDavHttpException] with the
 * status, or an IOException.
 */
internal class DavClient(
    username: String,
    password: String,
    private val http: OkHttpClient = defaultHttp,
) {
    private val authorization = Credentials.basic(username, password, Charsets.UTF_8)

    private fun call(url: String, method: String, body: RequestBody? = null, headers: Map<String, String> = emptyMap()): Response {
        val builder = Request.Builder().url(url).method(method, body).header("Authorization", authorization)
        headers.forEach { (name, value) -> builder.header(name, value) }
        val response = http.newCall(builder.build()).execute()
        if (!response.isSuccessful) {
            response.close()
            throw WebDavHttpException(response.code, "$method $url: HTTP ${response.code}")
        }
        return response
    }

    /** The folder at [url] and, with depth 1, its children (the folder itself comes first). */
    fun list(url: String, depth: Int = 1): List<DavResource> {
        val body = PROPFIND_BODY.toRequestBody(XML)
        val xml = call(url, "PROPFIND", body, mapOf("Depth" to depth.toString())).use { it.body?.bytes() ?: ByteArray(0) }
        return parseMultistatus(url, xml)
    }

    fun exists(url: String): Boolean = try {
        list(url, 0)
        true
    } catch (e: WebDavHttpException) {
        if (e.statusCode == 404) false else throw e
    }

    fun get(url: String): ByteArray = call(url, "GET").use { it.body?.bytes() ?: ByteArray(0) }

    fun put(url: String, data: ByteArray, contentType: String = "application/octet-stream") {
        call(url, "PUT", data.toRequestBody(contentType.toMediaType())).close()
    }

    fun delete(url: String) {
        call(url, "DELETE").close()
    }

    fun move(from: String, to: String) {
        call(from, "MOVE", null, mapOf("Destination" to to, "Overwrite" to "F")).close()
    }

    /** Makes the folder at [url] unless it is there already. */
    fun ensureFolder(url: String) {
        if (!exists(url)) call(url, "MKCOL").close()
    }

    private fun parseMultistatus(requestUrl: String, xml: ByteArray): List<DavResource> {
        val factory = DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }
        val document = factory.newDocumentBuilder().parse(ByteArrayInputStream(xml))
        val responses = document.getElementsByTagNameNS(DAV, "response")
        val base = URI(requestUrl)
        return (0 until responses.length).map { index ->
            val response = responses.item(index) as Element
            val href = text(response, "href").orEmpty()
            val absolute = base.resolve(href).toString()
            val name = URLDecoder.decode(href.trimEnd('/').substringAfterLast('/'), "UTF-8")
            DavResource(
                href = absolute,
                name = name,
                isDirectory = response.getElementsByTagNameNS(DAV, "collection").length > 0,
                size = text(response, "getcontentlength")?.toLongOrNull() ?: 0L,
                modified = text(response, "getlastmodified")?.let(::parseHttpDate) ?: Date(0),
                etag = text(response, "getetag"),
            )
        }
    }

    private fun text(element: Element, localName: String): String? {
        val nodes = element.getElementsByTagNameNS(DAV, localName)
        return if (nodes.length == 0) null else nodes.item(0).textContent?.trim()
    }

    private fun parseHttpDate(value: String): Date? = runCatching {
        SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).apply { timeZone = TimeZone.getTimeZone("GMT") }.parse(value)
    }.getOrNull()

    companion object {
        private const val DAV = "DAV:"
        private val XML = "application/xml; charset=utf-8".toMediaType()
        private const val PROPFIND_BODY = """<?xml version="1.0" encoding="utf-8"?>
<d:propfind xmlns:d="DAV:"><d:prop><d:resourcetype/><d:getcontentlength/><d:getlastmodified/><d:getetag/></d:prop></d:propfind>"""

        private val defaultHttp: OkHttpClient by lazy {
            OkHttpClient.Builder().connectTimeout(20, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build()
        }

        /** [base] with exactly one slash before [child]. */
        fun join(base: String, child: String): String = base.trimEnd('/') + "/" + child.trimStart('/')
    }
}

/** The client the endpoint probe of [WebDavHelper] lists candidate URLs with. */
internal typealias WebDavProbeClient = DavClient
