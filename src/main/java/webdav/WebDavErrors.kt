package webdav

import java.io.IOException
import java.net.URI

/** What kind of failure a WebDAV request ran into. */
enum class WebDavErrorKind { RateLimited, AuthFailed, MethodNotAllowed, NotFound, Network, Server, Other }

/** An HTTP status a WebDAV server answered a request with. */
typealias WebDavHttpException = com.thegrid.sardine.impl.SardineException

object WebDavErrorClassifier {
    data class Classification(val kind: WebDavErrorKind, val statusCode: Int? = null)

    fun classify(error: Throwable): Classification = when (error) {
        is WebDavHttpException -> Classification(
            when (error.statusCode) {
                401, 403 -> WebDavErrorKind.AuthFailed
                404 -> WebDavErrorKind.NotFound
                405 -> WebDavErrorKind.MethodNotAllowed
                429 -> WebDavErrorKind.RateLimited
                in 500..599 -> WebDavErrorKind.Server
                else -> WebDavErrorKind.Other
            },
            error.statusCode,
        )
        is IOException -> Classification(WebDavErrorKind.Network)
        else -> Classification(WebDavErrorKind.Other)
    }
}

object WebDavUrlUtils {
    /** host[:port]/path of [url] without a trailing slash, lower-case host; "" when it does not parse. */
    fun resolveKey(url: String): String = runCatching {
        val uri = URI(url.trim())
        val host = uri.host?.lowercase() ?: return ""
        val port = if (uri.port > 0) ":${uri.port}" else ""
        host + port + (uri.path ?: "").trimEnd('/')
    }.getOrDefault("")
}

/** The WebDAV endpoints found reachable in this process. */
object WebDavEndpointCache {
    private val reachable = java.util.concurrent.ConcurrentHashMap.newKeySet<String>()

    fun remember(key: String) {
        reachable.add(key)
    }

    fun isKnown(key: String): Boolean = key in reachable
}
