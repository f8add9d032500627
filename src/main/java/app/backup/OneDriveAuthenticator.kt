package app.backup

import android.content.Context

/** A signed-in OneDrive (Microsoft) account. */
data class OneDriveAccountSession(
    val accountId: String,
    val displayName: String,
    val username: String,
    val accessToken: String? = null,
)

/**
 * Stand-in for the Microsoft sign-in (MSAL for Android, not served on any registry reachable here):
 * no account is ever signed in, so every OneDrive session comes back without an access token and
 * the OneDrive jobs stop with "not signed in".
 */
class OneDriveAuthenticator(context: Context) {
    fun session(accountId: String): OneDriveAccountSession = OneDriveAccountSession(accountId, "", "", accessToken = null)

    fun authenticate(accountId: String): OneDriveAccountSession = session(accountId)
}

/** The token side of the same sign-in stand-in: there is never a token to fetch. */
class OneDriveApiClient(context: Context) {
    fun fetchToken(accountId: String): OneDriveAccountSession = OneDriveAccountSession(accountId, "", "", accessToken = null)
}
