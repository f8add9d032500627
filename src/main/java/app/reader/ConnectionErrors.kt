/*
 * Turns a Throwable into a user-facing message: errors classed as connection problems by walking
 * the cause chain get a reconnect notice, and others show their own message or a generic fallback.
 */
package app.reader

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/** Message fragments that mark an I/O error as a connection problem. */
private val transientErrorMarkers: List<String> = listOf(
    "Steam CM is unavailable",
    "Steam CM logon timed out",
    "timeout",
    "timed out",
    "connection",
    "socket",
    "network is unreachable",
    "route to host",
    "broken pipe",
    "stream was reset"
)

fun Throwable.isConnectionError(): Boolean {
    var cur: Throwable? = this
    val visited = HashSet<Throwable>()
    // The visited set ends the walk if a cause chain loops back on itself.
    while (cur != null && visited.add(cur)) {
        if (cur is SocketTimeoutException ||
            cur is ConnectException ||
            cur is UnknownHostException
        ) {
            return true
        }
        // Other IOExceptions count only if their message contains a marker, compared
        // case-insensitively.
        if (cur is IOException) {
            val combined = cur.message.orEmpty()
            if (transientErrorMarkers.any { combined.contains(it, ignoreCase = true) }) {
                return true
            }
        }
        cur = cur.cause
    }
    return false
}

fun userMessage(t: Throwable): String {
    return buildErrorMessage(t)
}

private fun buildErrorMessage(t: Throwable): String {
    if (t.isConnectionError()) {
        return "Steam 聊天服务暂时不可用，正在重新连接"
    }
    // Blank messages and ones containing the CM text fall back to the generic notice, and others
    // are cut to 220 characters.
    return t.message?.let { msg ->
        msg.takeIf { !it.isBlank() }
            ?.takeIf { !it.contains("Steam CM", ignoreCase = true) }
            ?.let { it.take(220) }
    } ?: "Steam 群聊暂时不可用，请稍后重试"
}
