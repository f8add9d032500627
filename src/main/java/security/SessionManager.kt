package security

import android.app.KeyguardManager
import android.content.Context
import android.os.Process
import android.os.SystemClock
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * SessionManager handles the authentication state and session timeout.
 */
object SessionManager {
    private val authenticated = MutableStateFlow(false)

    /**
     * Observable flow of the authenticated state.
     */
    val authenticatedFlow = authenticated.asStateFlow()
    private var lastUnlockTime: Long = 0L
    private var autoLockMinutes: Int = 5 // Default to 5 minutes

    // Process ID, used in log messages
    private val processId = Process.myPid()


    /**
     * Returns true if the session timeout has been exceeded or the session is not active.
     */
    fun isLocked(): Boolean {
        // An unauthenticated session always reports locked, whatever the timeout.
        if (!authenticated.value) return true

        // Integer division gives whole minutes despite the name: 299999 ms gives 4, so a 5-minute
        // limit locks at 300000 ms.
        val elapsedMs = (SystemClock.elapsedRealtime() - lastUnlockTime) / 60000

        // If auto-lock is disabled (-1), the session never times out
        if (autoLockMinutes == -1) return false

        // A limit of 0, or any negative other than -1, makes this true immediately.
        if (elapsedMs >= autoLockMinutes) return true

        return false
    }

    /**
     * Returns true if the session is active, not expired and the device is not locked,
     * so that further verification can be skipped.
     */
    fun canSkipVerification(context: Context): Boolean {
        if (!authenticated.value) return false

        val elapsedMin = (SystemClock.elapsedRealtime() - lastUnlockTime) / 60000
        if (autoLockMinutes != -1 && elapsedMin >= autoLockMinutes) {
            mdl.Log.d("SessionManager", "canSkipVerification: false (session expired, elapsed=$elapsedMin min)")
            // Passing false clears the store but leaves AutoLockPolicy's session state untouched.
            lock(false)
            return false
        }

        val km = context.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
        // If no KeyguardManager is available, the device is treated as unlocked.
        val isDeviceUnlocked = km == null || !km.isKeyguardLocked

        return isDeviceUnlocked
    }

    /**
     * Locks the session and clears the store.
     */
    fun lock(resetPolicy: Boolean = true) {
        authenticated.value = false
        lastUnlockTime = 0L
        // Cleared every time, unlike AutoLockPolicy.resetSession, which skips clearing while this
        // session is authenticated.
        KeyValueStore.clear()
        // Also reset the secondary auto-lock policy without clearing the store again
        if (resetPolicy) {
            AutoLockPolicy.resetSession(clearStore = false)
        }
        mdl.Log.i("SessionManager", "Session locked, PID=$processId")
    }

    /**
     * Unlocks the session and starts the timeout timer.
     */
    fun unlock() {
        authenticated.value = true
        // The timer uses the monotonic elapsedRealtime, so changing the wall clock does not affect
        // expiry.
        lastUnlockTime = SystemClock.elapsedRealtime()
        // The secondary auto-lock policy starts with it, as lock() resets it.
        AutoLockPolicy.unlock()
        mdl.Log.i("SessionManager", "Session unlocked at $lastUnlockTime, PID=$processId")
    }

    /**
     * Refreshes the session timeout timer (call on user activity).
     */
    fun refresh() {
        // Refreshing a locked session does nothing; only unlock() starts a new timer.
        if (authenticated.value) {
            lastUnlockTime = SystemClock.elapsedRealtime()
            mdl.Log.d("SessionManager", "Session refreshed at $lastUnlockTime")
        }
    }

    /**
     * Sets the auto-lock timeout in minutes.
     */
    fun setAutoLockMinutes(minutes: Int) {
        // No range check: -1 disables expiry, and 0 or other negatives make isLocked true at once.
        autoLockMinutes = minutes
        mdl.Log.i("SessionManager", "Auto-lock timeout updated to $minutes minutes")
    }
}
