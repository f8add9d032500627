package app.auth2

import android.app.Activity
import android.content.Context
import app.backup.OneDriveAccountSession

/**
 * Stand-in for the Microsoft (OneDrive) sign-in, which no registry here serves: no account is ever
 * signed in. signIn fails with "not signed in" and restoreSession finds no session, so the OneDrive
 * pages stay signed out.
 */
class OneDriveAuthManager(context: Context) {
    suspend fun signIn(activity: Activity): OneDriveAccountSession =
        throw IllegalStateException("OneDrive: not signed in")

    suspend fun restoreSession(): OneDriveAccountSession? = null
}

/** OneDrive folder paths: "" is the root, folders are joined by "/". */
object OneDrivePath {
    fun parentOf(path: String): String = path.trim('/').substringBeforeLast('/', "")
}

/** The message to show for a OneDrive failure: the error's own message, else the fallback. */
fun oneDriveErrorMessage(error: Throwable, fallback: String): String =
    error.message?.takeIf { it.isNotBlank() } ?: fallback
