package lock

import android.content.Context
import security.SecurityManager
import security.SessionManager

/** The lock decision once a master password exists. */
object MainLockPolicy {
    const val REASON_LOCK_NOT_REQUIRED = "steam_lock_not_required"
    const val REASON_SESSION_VALID = "steam_session_valid"
    const val REASON_AUTH_REQUIRED = "steam_auth_required"

    /**
     * No lock is required: access. A recent unlock of the session (SessionManager, which each unlock
     * marks) that has not timed out, on an unlocked device: access. Anything else asks for authentication.
     */
    fun resolve(
        securityManager: SecurityManager,
        context: Context,
        steamId: String,
        lockRequired: Boolean,
    ): LockPolicy = when {
        !lockRequired -> LockPolicy(needsSetup = false, needsAuth = false, pinLocked = false, reason = REASON_LOCK_NOT_REQUIRED)
        SessionManager.canSkipVerification(context) ->
            LockPolicy(needsSetup = false, needsAuth = false, pinLocked = false, reason = REASON_SESSION_VALID)
        else -> LockPolicy(needsSetup = false, needsAuth = true, pinLocked = false, reason = REASON_AUTH_REQUIRED)
    }
}
