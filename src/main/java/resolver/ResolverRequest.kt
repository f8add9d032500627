package resolver

import app.steam.resolver.HostLookup
import app.steam.resolver.TimedHostLookup
import resolver.data.ResolverRepository
import steam.dns.DnsHost
import steam.dns.DnsNormalizer
import steam.dns.SteamRoute

/**
 * Resolves the host names [flowA] through resolvers given by id, asking them in the order given
 * until one answers: the lookup behind Steam's dynamic DNS.
 */
class ResolverRequest(
    private val flowA: List<String>,
    private val lookup: HostLookup = TimedHostLookup(timeoutMillis = 3000L),
) {
    /**
     * Looks each host name up through the resolvers [resolverIds] (ids of [DnsHost]: the enabled
     * ones of [ResolverRepository] and the built-in ones) and calls [onResolved] with each host
     * name that got addresses. Host names no resolver answered for are left out of the result.
     */
    suspend fun combineWith(onResolved: (String) -> Unit, resolverIds: List<String>): List<SteamRoute> {
        val known = ResolverRepository.resolvers() + DnsHost.builtInHosts()
        val resolvers = resolverIds.mapNotNull { id -> known.firstOrNull { it.id == id } }
        return flowA.map { DnsNormalizer.normalize(it) }.distinct().mapNotNull { hostname ->
            resolvers.firstNotNullOfOrNull { resolver ->
                lookup.lookup(resolver, hostname).takeIf { it.isSuccess && it.addresses.isNotEmpty() }
            }?.let { outcome ->
                onResolved(hostname)
                SteamRoute(hostname, outcome.latencyMillis ?: 0L, outcome.addresses)
            }
        }
    }
}
