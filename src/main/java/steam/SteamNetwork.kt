package steam

import kotlinx.coroutines.runBlocking
import okhttp3.Dns
import resolver.ResolverRequest
import resolver.data.ResolverRepository
import steam.dns.DnsNormalizer
import steam.hosts.SteamHostsRules
import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap

/**
 * Steam's dynamic DNS: while it is on ([ResolverRepository]), the Steam host names [hostnames]
 * are resolved through the app's own resolvers (DoH or plain DNS) instead of the system's, which
 * may be polluted. Answers are cached for [CACHE_MILLIS] and looked up again after that; any
 * other host, and any host no resolver answers for, goes to the system resolver; a host that the hosts rules
 * ([SteamHostsRules]) name goes to their addresses first. Hand it to an
 * OkHttp client as its [Dns].
 */
object SteamNetwork : Dns {
    private const val CACHE_MILLIS = 30 * 60 * 1000L

    /** The Steam host names dynamic DNS resolves. */
    val hostnames: List<String> = listOf(
        "store.steampowered.com",
        "api.steampowered.com",
        "login.steampowered.com",
        "help.steampowered.com",
        "steamcommunity.com",
    )

    private class CachedRoute(val addresses: List<String>, val expiresAt: Long)

    private val cache = ConcurrentHashMap<String, CachedRoute>()

    /** The number of host names with a cached answer. */
    fun getDefaultStrategy(): Int = cache.size

    /** Clears the cache: the next request looks each host name up again. */
    fun reset() {
        cache.clear()
    }

    /** Looks every Steam host name up again now and returns the number of cached answers. */
    suspend fun fetchValue(): Int {
        resolve(hostnames)
        return cache.size
    }

    override fun lookup(hostname: String): List<InetAddress> {
        SteamHostsRules.addresses(hostname).takeIf { it.isNotEmpty() }?.let { return it }
        val host = DnsNormalizer.normalize(hostname)
        if (!ResolverRepository.isEnabled || host !in hostnames) return Dns.SYSTEM.lookup(hostname)
        val cached = cache[host]?.takeIf { it.expiresAt > System.currentTimeMillis() }
            ?: runBlocking { resolve(listOf(host)) }.let { cache[host]?.takeIf { route -> route.expiresAt > System.currentTimeMillis() } }
        val addresses = cached?.addresses.orEmpty().mapNotNull { runCatching { InetAddress.getByName(it) }.getOrNull() }
        return addresses.ifEmpty { Dns.SYSTEM.lookup(hostname) }
    }

    private suspend fun resolve(hosts: List<String>) {
        val routes = ResolverRequest(hosts).combineWith({}, ResolverRepository.resolvers().map { it.id })
        val expiresAt = System.currentTimeMillis() + CACHE_MILLIS
        routes.forEach { cache[it.hostname] = CachedRoute(it.addresses, expiresAt) }
    }
}
