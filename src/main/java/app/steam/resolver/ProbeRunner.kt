/*
 * Probes each hostname of each given provider one at a time, in list order, by building a query
 * for the pair and passing it to the injected Diagnostic. Every result is reported through
 * onResult as it arrives and is also collected into the returned list.
 */
package app.steam.resolver

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import steam.dns.DatabaseRepository
import steam.dns.ProbeAttempt
import steam.dns.ProviderEntry

class ProbeRunner(
    private val probe: Diagnostic = NetworkDiagnostic()
) {
    suspend fun probeAll(
        providers: List<ProviderEntry>,
        onResult: (ProbeAttempt) -> Unit
    ): List<ProbeAttempt> {
        val results = mutableListOf<ProbeAttempt>()
        // Cancellation is checked before each hostname, so a cancelled caller stops before the
        // next probe starts instead of finishing the whole list.
        providers.forEach { provider ->
            provider.hostnames.forEach { hostname ->
                currentCoroutineContext().ensureActive()
                val query = DatabaseRepository(
                    provider = provider.providerId,
                    hostname = hostname
                )
                val result = probe.probe(query)
                results += result
                onResult(result)
            }
        }
        return results
    }
}
