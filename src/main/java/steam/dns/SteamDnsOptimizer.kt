package steam.dns

import app.steam.resolver.HostLookup
import app.steam.resolver.ProbeRunner
import app.steam.resolver.TimedHostLookup
import steam.hosts.WgnatSyncPhase

/**
 * The automatic Steam host scan. Each target host name is looked up through each resolver (RESOLVING), each address
 * a resolver gave is tried over HTTPS for that host name (VERIFYING, [ProbeRunner]), and the addresses of the host
 * names that none of them answered for are tried once more (RECOVERING). Each host name keeps its fastest address
 * that answered; a host name with none is left out of the selected routes.
 */
class SteamDnsOptimizer(
    private val lookup: HostLookup = TimedHostLookup(timeoutMillis = 3000L),
    private val probes: ProbeRunner = ProbeRunner(),
) {
    /** The resolvers whose addresses the last scan selected. */
    var selectedProviderIds: List<String> = emptyList()
        private set

    suspend fun scan(
        targets: List<String>,
        resolvers: List<DnsHost>,
        onProgress: (SteamDnsOptimizationProgress) -> Unit,
    ): SteamDnsOptimizationScanResult {
        val hostnames = targets.map { DnsNormalizer.normalize(it) }.distinct()
        // Each host name's addresses, each with the first resolver that gave it.
        val found = hostnames.associateWith { linkedMapOf<String, String>() }
        val resolutions = mutableListOf<String>()
        var step = 0
        onProgress(SteamDnsOptimizationProgress(WgnatSyncPhase.RESOLVING, 0, hostnames.size * resolvers.size))
        hostnames.forEach { hostname ->
            resolvers.forEach { resolver ->
                val outcome = lookup.lookup(resolver, hostname)
                outcome.addresses.forEach { found.getValue(hostname).putIfAbsent(it, resolver.id) }
                resolutions += "$hostname ${resolver.id} " + (if (outcome.isSuccess) outcome.addresses.joinToString(",") else outcome.errorType)
                onProgress(SteamDnsOptimizationProgress(WgnatSyncPhase.RESOLVING, ++step, hostnames.size * resolvers.size))
            }
        }
        val results = verify(WgnatSyncPhase.VERIFYING, found, onProgress).toMutableList()
        val failed = hostnames.filter { hostname -> results.none { it.entry.hostname == hostname && it.isAvailable } }
        results += verify(WgnatSyncPhase.RECOVERING, found.filterKeys { it in failed }, onProgress)
        val routes = hostnames.mapNotNull { hostname ->
            results.filter { it.entry.hostname == hostname && it.isAvailable }.minByOrNull { it.latencyMillis ?: Long.MAX_VALUE }
        }
        selectedProviderIds = routes.map { found.getValue(it.entry.hostname).getValue(it.entry.ip) }.distinct()
        return SteamDnsOptimizationScanResult(
            targetHostnames = targets,
            resolutions = resolutions,
            probeResults = results.map { "${it.entry.hostname} ${it.entry.ip} ${it.status} ${it.latencyMillis ?: "-"} ms" },
            selectedRoutes = routes.map { SteamRoute(it.entry.hostname, it.latencyMillis ?: 0L, listOf(it.entry.ip)) },
        )
    }

    /** Probes each address of [found] for its host names, counting the probes of [phase]. */
    private suspend fun verify(
        phase: WgnatSyncPhase,
        found: Map<String, Map<String, String>>,
        onProgress: (SteamDnsOptimizationProgress) -> Unit,
    ): List<ProbeResult> {
        val entries = found.flatMap { (hostname, addresses) -> addresses.keys.map { it to hostname } }
            .groupBy({ it.first }, { it.second })
            .map { (address, named) -> ProviderEntry(address, named) }
        val total = entries.sumOf { it.hostnames.size }
        if (total == 0) return emptyList()
        var done = 0
        onProgress(SteamDnsOptimizationProgress(phase, 0, total))
        return probes.probeAll(entries) { onProgress(SteamDnsOptimizationProgress(phase, ++done, total)) }
    }
}
