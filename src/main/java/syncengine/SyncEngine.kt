package syncengine

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.mivera.sync.AppContextHolder

/** What a sync request is run for; one key runs once at a time. */
@JvmInline
value class SyncKey private constructor(val value: String) {
    companion object {
        fun of(value: String): SyncKey = SyncKey(value)
    }
}

/** What a request syncs. */
sealed class SyncTarget {
    data class Vault(val vaultId: Long) : SyncTarget()
}

/** What asked for the sync. */
enum class SyncTrigger { MANUAL, APP_START, ENTRY_CHANGED, PERIODIC }

enum class SyncPriority { FOREGROUND, BACKGROUND }

enum class NetworkRequirement { REQUIRED, WIFI_ONLY }

/** How soon a key may run again after its last completed run. */
data class SyncPolicy(val minIntervalMillis: Long) {
    companion object {
        /** A manual sync always runs; the others wait a minute after the last run of their key. */
        fun forTrigger(trigger: SyncTrigger): SyncPolicy =
            SyncPolicy(if (trigger == SyncTrigger.MANUAL) 0L else 60_000L)
    }
}

data class SyncRequest(
    val key: SyncKey,
    val target: SyncTarget,
    val trigger: SyncTrigger,
    val requestedAt: Long,
    val policy: SyncPolicy,
    val priority: SyncPriority,
    val networkRequirement: NetworkRequirement = NetworkRequirement.REQUIRED,
    val expedited: Boolean = false,
)

/** The end of one sync run. */
sealed class SyncOutcome<out T> {
    /** Everything was done. */
    data class Success<T>(val value: T) : SyncOutcome<T>()
    /** The run finished, but some items failed. */
    data class Completed<T>(val value: T) : SyncOutcome<T>()
    data class Failure(val value: String) : SyncOutcome<Nothing>()
    /** Too soon after the key's last run: the milliseconds left. */
    data class Deferred(val value: Long) : SyncOutcome<Nothing>()
    /** A run of the same key is in progress, or the target doesn't sync. */
    data object Skipped : SyncOutcome<Nothing>()
    /** The target refused the data, with its reason. */
    data class Blocked(val value: String) : SyncOutcome<Nothing>()
}

/**
 * Runs sync requests: one at a time per key, no sooner than the policy lets, a Wi-Fi-only request only on Wi-Fi,
 * an exception becoming a failure.
 */
object SyncExecutor {
    private val running = HashSet<SyncKey>()
    private val lastRun = HashMap<SyncKey, Long>()

    suspend fun <T> execute(request: SyncRequest, block: suspend () -> SyncOutcome<T>): SyncOutcome<T> {
        synchronized(this) {
            val wait = (lastRun[request.key] ?: Long.MIN_VALUE / 2) + request.policy.minIntervalMillis - request.requestedAt
            if (wait > 0) return SyncOutcome.Deferred(wait)
            if (request.networkRequirement == NetworkRequirement.WIFI_ONLY && !onWifi()) return SyncOutcome.Failure("仅在 Wi-Fi 下同步，当前未连接 Wi-Fi")
            if (!running.add(request.key)) return SyncOutcome.Skipped
        }
        return try {
            block()
        } catch (e: Exception) {
            SyncOutcome.Failure(e.message ?: e.javaClass.simpleName)
        } finally {
            synchronized(this) {
                running.remove(request.key)
                lastRun[request.key] = System.currentTimeMillis()
            }
        }
    }

    private fun onWifi(): Boolean {
        val connectivity = AppContextHolder.context.getSystemService(ConnectivityManager::class.java)!!
        return connectivity.getNetworkCapabilities(connectivity.activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
    }
}
