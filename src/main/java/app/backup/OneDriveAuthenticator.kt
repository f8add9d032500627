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
 * [signIn] signs in one test account, which then has an access token; any other account has none,
 * so its OneDrive jobs stop with "not signed in".
 */
class OneDriveAuthenticator(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences("onedrive_sign_in", Context.MODE_PRIVATE)

    fun signIn(): OneDriveAccountSession {
        prefs.edit().putBoolean(TEST_ACCOUNT, true).apply()
        return session(TEST_ACCOUNT)
    }

    fun signedIn(): OneDriveAccountSession? = session(TEST_ACCOUNT).takeIf { it.accessToken != null }

    fun session(accountId: String): OneDriveAccountSession =
        if (prefs.getBoolean(accountId, false)) OneDriveAccountSession(accountId, "Test account", "test@onedrive.invalid", accessToken = "token-$accountId")
        else OneDriveAccountSession(accountId, "", "", accessToken = null)

    fun authenticate(accountId: String): OneDriveAccountSession = session(accountId)

    companion object {
        const val TEST_ACCOUNT = "onedrive-test-account"
    }
}

/** The token side of the same sign-in stand-in. */
class OneDriveApiClient(context: Context) {
    private val authenticator = OneDriveAuthenticator(context)

    fun fetchToken(accountId: String): OneDriveAccountSession = authenticator.session(accountId)
}
