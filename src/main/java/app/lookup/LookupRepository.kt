/*
 * Serves lookup state for an app by loading four parts (a count, primary and secondary records,
 * and a region-specific result) from RecordStorage, each through its own TtlCache. observeQuery
 * merges the four loads into one LanmeRelState stream. fetchResult guards and keys the region
 * part. One shared instance is built lazily on an IO scope where one failing load doesn't cancel
 * the others.
 */
package app.lookup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import lanmerel.FailureReason
import lanmerel.FetchState
import lanmerel.LanmeRelQuery
import lanmerel.LanmeRelState

class LookupRepository(
    private val api: RecordStorage,
    scope: CoroutineScope,
    clock: () -> Long = { System.currentTimeMillis() },
) {
    // Each part has its own cache so the lifetimes can differ: count 60 s, primary 30 s, and
    // secondary and full 300 s.
    private val countCache = TtlCache(COUNT_TTL, scope, clock)
    private val primaryCache = TtlCache(PRIMARY_TTL, scope, clock)
    private val secondaryCache = TtlCache(SLOW_TTL, scope, clock)
    private val fullCache = TtlCache(SLOW_TTL, scope, clock)

    fun observeQuery(query: LanmeRelQuery, force: Boolean): Flow<LanmeRelState> {
        // A non-positive id fails all four parts at once without touching storage or any cache.
        if (query.appId <= 0) {
            val failure = FetchState.Failed(FailureReason.NO_DATA)
            return flowOf(LanmeRelState(failure, failure, failure, failure))
        }
        // Each part starts out as Loading and is replaced by its own result once it arrives.
        return combine(
            flow { emit(FetchState.Loading); emit(countCache.load(query.appId, force) { api.fetchCount(query.appId) }) },
            flow { emit(FetchState.Loading); emit(primaryCache.load(query.appId, force) { api.fetchPrimary(query.appId) }) },
            flow { emit(FetchState.Loading); emit(secondaryCache.load(query.appId, force) { api.fetchSecondary(query.appId) }) },
            flow { emit(FetchState.Loading); emit(fetchResult(query, force)) },
        ) { count, primary, secondary, result ->
            LanmeRelState(count, primary, secondary, result)
        }
    }

    suspend fun fetchResult(query: LanmeRelQuery, force: Boolean): FetchState {
        if (query.appId <= 0) return FetchState.Failed(FailureReason.NO_DATA)
        if (query.free) return FetchState.Failed(FailureReason.FREE)
        val region = query.region ?: return FetchState.Failed(FailureReason.UNKNOWN_REGION)
        // Keyed by the (appId, region) pair, so one app in two regions is cached twice; free apps
        // and a null region never reach storage.
        return fullCache.load(query.appId to region, force) { fetchRegion(query, region) }
    }

    private fun fetchRegion(query: LanmeRelQuery, region: String): FetchState =
        api.fetchRegion(query.appId, region)

    companion object {
        private const val COUNT_TTL = 60_000L
        private const val PRIMARY_TTL = 30_000L
        private const val SLOW_TTL = 300_000L

        @Volatile
        private var shared: LookupRepository? = null

        // The volatile field lets later reads skip the lock, and the second null check inside
        // synchronized keeps two threads from both creating an instance.
        val instance: LookupRepository
            get() = shared ?: synchronized(this) {
                shared ?: LookupRepository(
                    DefaultRecordStorage(),
                    CoroutineScope(SupervisorJob(null) + Dispatchers.IO),
                ).also { shared = it }
            }
    }
}
