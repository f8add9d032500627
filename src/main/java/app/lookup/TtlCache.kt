/*
 * Caches FetchState results per key for a fixed lifetime, merges concurrent loads of one key, and
 * holds off keys that reported rate limiting. load checks for a fresh value, then a rate-limit
 * window, then joins or creates a lazy job whose result is stored under the same lock. Both maps
 * keep at most 64 keys, dropping the oldest.
 */
package app.lookup

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import lanmerel.FailureReason
import lanmerel.FetchState

class TtlCache(
    private val ttlMillis: Long,
    private val scope: CoroutineScope,
    private val clock: () -> Long,
) {
    private val lock = Any()
    private val cache = LinkedHashMap<Any?, FetchState.Ready>()
    private val jobs = LinkedHashMap<Any?, Deferred<FetchState>>()
    private val rateLimited = LinkedHashMap<Any?, FetchState.Failed>()

    suspend fun load(key: Any?, force: Boolean, loader: () -> FetchState): FetchState {
        val job = synchronized(lock) {
            val cached = cache[key]
            if (!force && cached != null) {
                val age = clock() - cached.fetchedAt
                // With ttl 30000, fetchedAt 1000 and now 20000, the age is 19000 and the value is
                // served; a negative age from a clock going backwards forces a reload.
                if (age in 0..<ttlMillis) return cached.copy(cached = true)
            }

            // While rate limited, serve the stale cached value (if any) instead of calling again.
            val failed = rateLimited[key]
            if (failed != null) {
                // A null retryAt counts as 0, so the entry is dropped and the load goes ahead.
                if ((failed.retryAt ?: 0L) > clock()) {
                    return cached?.copy(cached = true, stale = true) ?: failed
                }
                rateLimited.remove(key)
            }

            // Concurrent callers for the same key share one pending load.
            jobs[key] ?: scope.async(start = CoroutineStart.LAZY) {
                try {
                    val result = loader()
                    synchronized(lock) {
                        when (result) {
                            is FetchState.Ready -> {
                                // Removing before putting moves the key to the end of insertion
                                // order, so eviction drops the least recently stored key.
                                cache.remove(key)
                                cache[key] = result
                                while (cache.size > 64) cache.remove(cache.keys.first())
                                result
                            }

                            is FetchState.Failed -> {
                                if (result.reason == FailureReason.RATE_LIMITED) {
                                    rateLimited[key] = result
                                    while (rateLimited.size > 64) rateLimited.remove(rateLimited.keys.first())
                                }
                                cache[key]?.copy(cached = true, stale = true) ?: result
                            }

                            FetchState.Loading -> result
                        }
                    }
                } finally {
                    // Runs on success and failure, so the next call after expiry starts a new
                    // load.
                    synchronized(lock) { jobs.remove(key) }
                }
            }.also { jobs[key] = it }
        }
        // Started only after the lock is released; start does nothing for a job that is already
        // running.
        job.start()
        return job.await()
    }
}
