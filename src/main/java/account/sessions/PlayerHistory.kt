package account.sessions

import logging.AppLogger

/** The chat's failure log: what failed ([event]) and why. */
internal object PlayerHistory {
    fun log(event: String, cause: Throwable) {
        AppLogger.w("steam chat $event failed: ${cause.message ?: cause}")
    }
}
