package app.brabelor

import java.net.URLDecoder

/** Why the browser refuses to show Steam pages with the account's session. */
enum class SessionError {
    TEMPORARY_SESSION,
    IDENTITY_MISMATCH,
    INVALID_SESSION,
    EXPECTED_ACCOUNT_REQUIRED,
    AUTHENTICATED_SESSION_REQUIRED,
}

/** Whether the browser may open pages, whether it sends the login cookies, and why it may not. */
data class BrabeLorSessionPolicy(
    val canBrowse: Boolean,
    val useSessionCookies: Boolean,
    val blockReason: SessionError? = null,
)

/**
 * Checks the login cookie against the expected account. A session problem blocks the browser
 * only in strict mode; otherwise pages open without the login cookies.
 */
object BrabeLorSessionPolicies {
    private val ANONYMOUS = BrabeLorSessionPolicy(canBrowse = true, useSessionCookies = false)

    fun resolve(
        accountId: String?,
        sessionCookies: String?,
        sessionEnabled: Boolean,
        strictSession: Boolean,
    ): BrabeLorSessionPolicy {
        if (!sessionEnabled) return ANONYMOUS
        val problem = problemOf(accountId?.trim().orEmpty(), sessionCookies)
            ?: return BrabeLorSessionPolicy(canBrowse = true, useSessionCookies = true)
        return if (strictSession) {
            BrabeLorSessionPolicy(canBrowse = false, useSessionCookies = false, blockReason = problem)
        } else {
            ANONYMOUS
        }
    }

    private fun problemOf(expectedAccount: String, sessionCookies: String?): SessionError? {
        val login = BrabeLorCookies.parse(sessionCookies)["steamLoginSecure"]
            ?: return SessionError.AUTHENTICATED_SESSION_REQUIRED
        if (expectedAccount.isEmpty()) return SessionError.EXPECTED_ACCOUNT_REQUIRED
        // The cookie is "<SteamID64>||<token>", usually URL-encoded.
        val decoded = runCatching { URLDecoder.decode(login, "UTF-8") }.getOrDefault(login)
        val owner = decoded.substringBefore("||", missingDelimiterValue = "")
        val token = decoded.substringAfter("||", missingDelimiterValue = "")
        if (owner.isBlank() || token.isBlank()) return SessionError.INVALID_SESSION
        return if (owner == expectedAccount) null else SessionError.IDENTITY_MISMATCH
    }
}
