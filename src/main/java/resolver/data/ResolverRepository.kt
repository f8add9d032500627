package resolver.data

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import resolver.model.ResolverInputParser
import steam.SteamNetwork
import steam.dns.DnsHost
import steam.settings.SteamResolverSettings

/**
 * The Steam dynamic DNS settings: whether Steam host names are resolved through the app's own
 * resolvers (DoH and plain DNS) instead of the system's, whether the user's own resolvers go
 * first, and the user's DNS servers and DoH endpoints, which are kept in [SteamResolverSettings]
 * so that the server list and the resolver see one list. Switches are kept in the shared
 * preferences [FILE]; [initialize] loads them.
 */
object ResolverRepository {
    private const val FILE = "steam_dynamic_dns"
    private const val KEY_ENABLED = "enabled"
    private const val KEY_CUSTOM_FIRST = "custom_first"
    const val MAX_CUSTOM_DNS = 8
    const val MAX_CUSTOM_DOH = 8

    /**
     * What the resolver settings show: [enabled] dynamic DNS is on for the host names in [list];
     * [flag] it may be switched on (an enabled resolver other than the system's is there);
     * [endpoints] the user's DNS servers, [bootstraps] the user's DoH endpoints with their
     * bootstrap addresses in [map]; [strategy] the user's resolvers are asked first.
     */
    data class ResolverState(
        val enabled: Boolean = false,
        val list: List<String> = SteamNetwork.hostnames,
        val flag: Boolean = false,
        val endpoints: List<String> = emptyList(),
        val bootstraps: List<String> = emptyList(),
        val map: Map<String, List<String>> = emptyMap(),
        val strategy: Boolean = false,
    )

    private data class Switches(val enabled: Boolean = false, val customFirst: Boolean = false)

    private val switches = MutableStateFlow(Switches())
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val state: StateFlow<ResolverState> =
        combine(switches, SteamResolverSettings.state) { own, hosts ->
            ResolverState(
                enabled = own.enabled,
                flag = resolvers(own.customFirst, hosts).isNotEmpty(),
                endpoints = hosts.customDnsServers,
                bootstraps = hosts.customDohServers,
                map = hosts.dohBootstrapServers,
                strategy = own.customFirst,
            )
        }.stateIn(scope, SharingStarted.Eagerly, ResolverState())
    @Volatile private var loaded = false

    fun getResolverState(): StateFlow<ResolverState> = state

    /** Loads the stored switches and server lists once; later calls do nothing. */
    fun initialize(context: Context) {
        SteamResolverSettings.initialize(context)
        if (loaded) return
        synchronized(this) {
            if (loaded) return
            val prefs = prefs(context)
            switches.value = Switches(prefs.getBoolean(KEY_ENABLED, false), prefs.getBoolean(KEY_CUSTOM_FIRST, false))
            loaded = true
        }
    }

    /** Whether Steam host names go through the app's resolvers; read by [SteamNetwork]. */
    val isEnabled: Boolean get() = switches.value.enabled

    /** Switches dynamic DNS on or off. */
    fun setFlag(context: Context, enabled: Boolean) {
        initialize(context)
        switches.update { it.copy(enabled = enabled) }
        prefs(context).edit().putBoolean(KEY_ENABLED, enabled).apply()
    }

    /** Whether the user's resolvers are asked before the built-in ones. */
    fun setStrategy(context: Context, customFirst: Boolean) {
        initialize(context)
        switches.update { it.copy(customFirst = customFirst) }
        prefs(context).edit().putBoolean(KEY_CUSTOM_FIRST, customFirst).apply()
    }

    /** Adds the DNS server typed in [input]; false when it is no address, already listed, or the list is full. */
    fun isValidEndpoint(context: Context, input: String): Boolean {
        initialize(context)
        val address = ResolverInputParser.bootstrapError(input) ?: return false
        if (SteamResolverSettings.state.value.customDnsServers.size >= MAX_CUSTOM_DNS) return false
        return SteamResolverSettings.addCustomDnsServer(context, address)
    }

    /**
     * Adds the DoH endpoint [endpointInput] with the bootstrap addresses in [bootstrapInput], or
     * updates the addresses of a listed one; false when either is invalid or the list is full.
     */
    fun checkEndpoints(context: Context, endpointInput: String, bootstrapInput: String): Boolean {
        initialize(context)
        val url = ResolverInputParser.endpointError(endpointInput) ?: return false
        val bootstrap = ResolverInputParser.parseBootstrap(bootstrapInput) ?: return false
        val listed = SteamResolverSettings.state.value.customDohServers
        if (url !in listed && listed.size >= MAX_CUSTOM_DOH) return false
        SteamResolverSettings.putCustomDohServer(context, url, bootstrap)
        return true
    }

    /** Removes the user's DNS server [address]. */
    fun saveEndpoint(context: Context, address: String) = SteamResolverSettings.removeCustomDnsServer(context, address)

    /** Removes the user's DoH endpoint [url]. */
    fun saveBootstrap(context: Context, url: String) = SteamResolverSettings.removeCustomDohServer(context, url)

    /** The enabled resolvers other than the system's, in the order they are asked. */
    fun resolvers(): List<DnsHost> = resolvers(switches.value.customFirst, SteamResolverSettings.state.value)

    private fun resolvers(customFirst: Boolean, hosts: SteamResolverSettings.State): List<DnsHost> {
        val builtIn = DnsHost.builtInHosts().filter { !it.isSystem }
        val custom = hosts.customDohServers.map { DnsHost.fromDohUrl(it, hosts.dohBootstrapServers[it].orEmpty()) } +
            hosts.customDnsServers.map { DnsHost.fromDnsAddress(it) }
        return (if (customFirst) custom + builtIn else builtIn + custom).distinctBy { it.id }.filter { hosts.isEnabled(it) }
    }

    private fun prefs(context: Context) = context.applicationContext.getSharedPreferences(FILE, Context.MODE_PRIVATE)
}
