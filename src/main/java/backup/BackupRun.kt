package backup

import android.os.SystemClock
import android.util.Log
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CancellationException
import security.SessionManager

/** Where a backup goes. */
enum class BackupProvider { WEBDAV, ONEDRIVE }

/** The id a target is logged and de-duplicated under. */
class BackupDescriptor(private val id: String) {
    fun id(): String = id
}

sealed class BackupTarget {
    abstract fun descriptor(): BackupDescriptor

    data class Remote(val provider: BackupProvider) : BackupTarget() {
        override fun descriptor() = BackupDescriptor("remote:" + provider.name.lowercase())
    }
}

/** What asked for the backup. */
enum class BackupTrigger { MANUAL, SCHEDULED }

/** Who started it. */
enum class BackupInitiator { MANUAL, AUTOMATIC }

/** Whether the user waits on it. */
enum class BackupExecution { FOREGROUND, BACKGROUND }

/** Whether the run needs an unlocked session (decrypted data leaves the device). */
enum class CredentialRequirement { REQUIRED, NONE }

data class BackupRequest(
    val tag: String,
    val source: BackupTarget,
    val requestType: BackupTrigger,
    val queuedAt: Long,
    val privacyMode: BackupInitiator,
    val disclosureMode: BackupExecution,
    val credentialProfile: CredentialRequirement,
    /** Whether the app is locked when the request is made: a master password is set and the session is not unlocked. */
    val sessionLocked: Boolean = SessionManager.isLocked(),
)

/** Why a run did not start. */
enum class BlockReason { SESSION_LOCKED }

class BackupBlocker(private val reason: BlockReason, private val detail: String?) {
    fun reason(): BlockReason = reason
    fun detail(): String? = detail
}

/** The backup already running when another was asked for. */
class RunningBackup(private val request: BackupRequest) {
    fun detail(): String? = request.tag
}

sealed class BackupRunResult {
    class Completed(private val value: Any?) : BackupRunResult() {
        fun value(): Any? = value
    }

    class Merged(private val running: RunningBackup) : BackupRunResult() {
        fun running(): RunningBackup = running
    }

    class Skipped(private val message: String) : BackupRunResult() {
        fun message(): String = message
    }

    class Blocked(private val blocker: BackupBlocker) : BackupRunResult() {
        fun blocker(): BackupBlocker = blocker
    }

    class Canceled(private val message: String?) : BackupRunResult() {
        fun message(): String? = message
    }

    class Failed(private val error: Throwable) : BackupRunResult() {
        fun error(): Throwable = error
    }
}

/**
 * Runs one backup at a time: a request made while another runs is merged into it. A request that
 * needs credentials runs only while the app session is unlocked (the user has passed the master
 * password or biometric lock), since the backup carries decrypted data.
 */
object BiometricAuth {
    private val running = AtomicReference<BackupRequest?>(null)

    suspend fun runBackup(request: BackupRequest, block: suspend () -> Any?): BackupRunResult {
        if (request.credentialProfile == CredentialRequirement.REQUIRED && request.sessionLocked) {
            return BackupRunResult.Blocked(BackupBlocker(BlockReason.SESSION_LOCKED, "应用已锁定，请先解锁 Monica 后再备份"))
        }
        if (!running.compareAndSet(null, request)) {
            val current = running.get()
            return if (current != null) BackupRunResult.Merged(RunningBackup(current)) else runBackup(request, block)
        }
        return try {
            BackupRunResult.Completed(block())
        } catch (e: CancellationException) {
            BackupRunResult.Canceled(e.message)
        } catch (e: Exception) {
            BackupRunResult.Failed(e)
        } finally {
            running.set(null)
        }
    }
}

/** Log lines of one backup run, joined by its trace id. */
object BackupLog {
    private const val TAG = "BackupLog"

    fun newTraceId(prefix: String): String = prefix + "-" + UUID.randomUUID().toString().take(8)

    fun logRequested(tag: String, meta: String, source: String) {
        Log.i(TAG, "[$tag] requested target=$meta source=$source")
    }

    /** Logs the start and returns the start time that the end lines measure from. */
    fun logStarted(tag: String, meta: String, source: String): Long {
        Log.i(TAG, "[$tag] started target=$meta source=$source")
        return SystemClock.elapsedRealtime()
    }

    fun logSucceeded(tag: String, meta: String, source: String, startedAt: Long, detail: String) {
        Log.i(TAG, "[$tag] succeeded target=$meta source=$source in ${SystemClock.elapsedRealtime() - startedAt}ms $detail")
    }

    fun logFailed(tag: String, meta: String, source: String, startedAt: Long, error: Throwable) {
        Log.w(TAG, "[$tag] failed target=$meta source=$source in ${SystemClock.elapsedRealtime() - startedAt}ms", error)
    }

    fun logSkipped(tag: String, meta: String, source: String, reason: String, detail: String? = null) {
        Log.i(TAG, "[$tag] skipped target=$meta source=$source reason=$reason" + (detail?.let { " $it" } ?: ""))
    }

    fun logBlocked(tag: String, meta: String, source: String, reason: String) {
        Log.w(TAG, "[$tag] blocked target=$meta source=$source reason=$reason")
    }
}
