package lock

/**
 * What the app lock asks for before the Steam screens open: setting a master password first,
 * authenticating, or nothing. [reason] names the decision for the log.
 */
data class LockPolicy(
    val needsSetup: Boolean,
    val needsAuth: Boolean,
    val pinLocked: Boolean,
    val reason: String,
) {
    /** Nothing stands between the user and the content. */
    fun isAccessGranted(): Boolean = !needsSetup && !needsAuth && !pinLocked

    /** Access is granted because the last unlock is still valid: the session is resumed. */
    fun shouldUnlockSession(): Boolean = isAccessGranted() && reason == MainLockPolicy.REASON_SESSION_VALID

    /** Access is granted because no lock is required here: the vault is only marked unlocked. */
    fun shouldMarkUnlocked(): Boolean = isAccessGranted() && reason == MainLockPolicy.REASON_LOCK_NOT_REQUIRED
}
