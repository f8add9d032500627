/*
 * Decides whether a failure may be retried by walking its cause chain: any timeout refuses,
 * otherwise the innermost API error's status decides, otherwise any I/O error allows.
 */
@file:JvmName("RetryableErrors")

package app.voice

import steam.ApiException
import app.error.SteamTimeoutException
import java.io.IOException

private fun causeChain(root: Throwable): List<Throwable> {
    val seen = LinkedHashSet<Throwable>()
    var cause: Throwable? = root
    // Stops when a cause repeats, so cyclic cause chains still end.
    while (cause != null && seen.add(cause)) {
        cause = cause.cause
    }
    return seen.toList()
}

fun Throwable.isRetryable(): Boolean {
    val causes = causeChain(this)
    if (causes.any { it is SteamTimeoutException }) return false

    causes.filterIsInstance<ApiException>().lastOrNull()?.let { apiError ->
        val status = apiError.statusCode
        return status != null && (status == 408 || status == 429 || status >= 500)
    }

    return causes.any { it is IOException }
}
