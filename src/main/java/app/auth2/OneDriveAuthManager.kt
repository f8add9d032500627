package app.auth2

import android.app.Activity
import android.content.Context
import app.backup.OneDriveAccountSession
import app.backup.OneDriveAuthenticator

/**
 * Stand-in for the Microsoft (OneDrive) sign-in, which no registry here serves: signing in signs in
 * one test account ([OneDriveAuthenticator.TEST_ACCOUNT]) and keeps it signed in; its Graph calls go
 * to the address that the setting `monica.graph.url` names (stubs/graph, a small Graph replacement).
 */
class OneDriveAuthManager(context: Context) {
    private val authenticator = OneDriveAuthenticator(context)

    suspend fun signIn(activity: Activity): OneDriveAccountSession = authenticator.signIn()

    suspend fun restoreSession(): OneDriveAccountSession? = authenticator.signedIn()
}

/** OneDrive folder paths: "" is the root, folders are joined by "/". */
object OneDrivePath {
    fun parentOf(path: String): String = path.trim('/').substringBeforeLast('/', "")
}

/** The message to show for a OneDrive failure: the error's own message, else the fallback. */
fun oneDriveErrorMessage(error: Throwable, fallback: String): String =
    error.message?.takeIf { it.isNotBlank() } ?: fallback
