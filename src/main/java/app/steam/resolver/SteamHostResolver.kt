/*
 * Benchmarks one provider against a fixed list of Steam hostnames. resolve switches to the IO
 * dispatcher and starts one coroutine per hostname, and a shared semaphore limits how many lookups
 * run at once. The outcomes are then folded into a SteamResolverBenchmarkResult.
 */
package app.steam.resolver

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext
import steam.dns.ProbeOutcome
import steam.dns.Provider

class SteamHostResolver(
    private val resolver: HostLookup = TimedHostLookup(timeoutMillis = 3000L),
    private val hostnames: List<String> = DEFAULT_HOSTNAMES,
    maxConcurrentProbes: Int = MAX_CONCURRENT_PROBES
) {
    /**
     * One semaphore serves every resolve call on this instance, so overlapping resolves share the
     * same cap. A value of 0 or less becomes 1, so acquire can never wait on a permit that cannot
     * exist.
     */
    private val scope = Semaphore(maxConcurrentProbes.coerceAtLeast(1))

    suspend fun resolve(provider: Provider): SteamResolverBenchmarkResult = withContext(Dispatchers.IO) {
        val outcomes = resolveAll(provider)
        // totalHosts is the size of the configured list, not the number of successes. For example,
        // 3 successes out of the 4 default hosts yields 3 of 4. errorTypes keeps each distinct
        // error once.
        SteamResolverBenchmarkResult(
            providerId = provider.id,
            successfulHosts = outcomes.count { it.isSuccess },
            totalHosts = hostnames.size,
            // Average latency is taken over successful lookups only
            averageLatencyMillis = outcomes
                .filter { it.isSuccess }
                .mapNotNull { it.latencyMillis }
                .takeIf { it.isNotEmpty() }
                ?.average()
                ?.toLong(),
            errorTypes = outcomes.mapNotNull { it.errorType }.distinct()
        )
    }

    /**
     * Results come back in hostname order. If a lookup throws, awaitAll rethrows the exception and
     * coroutineScope cancels the lookups that are still running.
     */
    private suspend fun resolveAll(provider: Provider): List<ProbeOutcome> = coroutineScope {
        hostnames.map { hostname ->
            async { probeHost(provider, hostname) }
        }.awaitAll()
    }

    private suspend fun probeHost(provider: Provider, hostname: String): ProbeOutcome {
        // acquire is called outside the try block, so release runs only after a permit has
        // actually been taken.
        scope.acquire()
        return try {
            resolver.lookup(provider, hostname)
        } finally {
            scope.release()
        }
    }

    companion object {
        private const val MAX_CONCURRENT_PROBES = 6

        private val DEFAULT_HOSTNAMES = listOf(
            "store.steampowered.com",
            "steamcommunity.com",
            "api.steampowered.com",
            "login.steampowered.com"
        )
    }
}
