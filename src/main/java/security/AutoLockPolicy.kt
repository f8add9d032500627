package security

import android.app.KeyguardManager
import android.content.Context
import android.os.SystemClock
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

object AutoLockPolicy {
    private val authenticated = MutableStateFlow(false)
    private val authenticatedFlow = authenticated.asStateFlow()
    private var lastUnlockTime: Long = 0L
    private var autoLockMinutes: Int = 5 // Default to 5 minutes

    private fun isSessionExpired(elapsedMs: Long): Boolean {
        if (autoLockMinutes == -1) return false // Manual only

        // A timeout of 0 and negatives other than -1 land here.
        if (autoLockMinutes <= 0) {
            // Any other non-positive timeout expires after one minute
            return elapsedMs >= 1 * 60 * 1000
        }

        // Widened to Long before multiplying; 5 minutes gives 300000 ms.
        val limitMs = autoLockMinutes.toLong() * 60 * 1000

        return elapsedMs >= limitMs
    }

    /**
     * Returns true if the session is active, not expired and the device is not locked.
     */
    fun canSkipVerification(context: Context): Boolean {
        if (!authenticated.value) return false

        // elapsedRealtime is monotonic and keeps counting through sleep, so wall-clock changes
        // cannot extend a session.
        val elapsedMs = SystemClock.elapsedRealtime() - lastUnlockTime

        if (isSessionExpired(elapsedMs)) {
            mdl.Log.d(
                "AutoLockPolicy", "canSkipVerification: false (session expired, " +
                        "elapsedMs=$elapsedMs, autoLockMinutes=$autoLockMinutes)"
            )
            // The expired session is cleared here, so later calls return false until the flag is
            // set again.
            resetSession()
            return false
        }

        val km = context.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
        // If no KeyguardManager is available, the device is treated as unlocked.
        val canSkip = km == null || !km.isKeyguardLocked

        return canSkip
    }

    /**
     * Starts the session and its timeout; SessionManager.unlock starts it with the primary one.
     */
    fun unlock() {
        authenticated.value = true
        lastUnlockTime = SystemClock.elapsedRealtime()
    }

    /**
     * Reset the session.
     */
    fun resetSession(clearStore: Boolean = true) {
        authenticated.value = false
        lastUnlockTime = 0L
        // Only clear the store if the primary session isn't authenticated
        if (clearStore && !SessionManager.authenticatedFlow.value) {
            KeyValueStore.clear()
        }
    }
    /**
     * Sets the auto-lock timeout in minutes.
     */
    fun setAutoLockMinutes(minutes: Int) {
        autoLockMinutes = minutes
        mdl.Log.i("AutoLockPolicy", "Secondary auto-lock timeout updated to $minutes minutes")
    }
}
