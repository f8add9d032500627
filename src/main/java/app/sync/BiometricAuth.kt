package app.sync

import security.SessionManager

/** The secrets a sensitive action reaches. */
enum class CredentialKind { PASSWORD, TOTP }

/** Whether the user asked for the action or a visible page did. */
enum class SecuritySeverity { MANUAL, PAGE_VISIBLE }

enum class SyncTrigger { MANUAL, PAGE_VISIBLE }

enum class SyncPriority { FOREGROUND, SILENT }

/** What a sensitive action touches. */
sealed class SyncScope {
    data class Entries(val entryId: Long, val credentials: Set<CredentialKind>) : SyncScope()
}

/**
 * A request to run a sensitive action: its name, what it touches, and [freshWindowMillis], how long
 * an earlier grant for the same scope still counts.
 */
data class SyncRequest(
    val actionName: String,
    val scope: SyncScope,
    val severity: SecuritySeverity,
    val timestampMillis: Long,
    val trigger: SyncTrigger,
    val priority: SyncPriority,
    val freshWindowMillis: Long,
)

/**
 * The gate sensitive actions pass: an action runs only while the vault session is unlocked, and a
 * silent request for a scope granted within its fresh window is not run again.
 */
object BiometricAuth {
    private val granted = HashMap<SyncScope, Long>()

    /** Runs [block] when [request] is allowed; returns whether it ran. */
    suspend fun authenticate(request: SyncRequest, block: suspend () -> Unit): Boolean {
        if (SessionManager.isLocked()) return false
        synchronized(granted) {
            val last = granted[request.scope]
            if (request.priority == SyncPriority.SILENT && last != null && request.timestampMillis - last < request.freshWindowMillis) {
                return false
            }
            granted[request.scope] = request.timestampMillis
        }
        block()
        return true
    }
}
