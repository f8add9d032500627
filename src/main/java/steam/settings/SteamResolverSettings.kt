package steam.settings

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import steam.dns.DnsHost

/**
 * Which resolvers the Steam host lookup may use: the system resolver, the built-in servers and the
 * user's own DNS servers and DoH endpoints (with the bootstrap addresses of each endpoint), each
 * of which can be switched off. Kept in the shared preferences [FILE]; [initialize] loads them.
 */
object SteamResolverSettings {
    private const val FILE = "steam_resolver_settings"
    private const val KEY_SYSTEM = "system_resolver_enabled"
    private const val KEY_DISABLED = "disabled_server_ids"
    private const val KEY_CUSTOM_DNS = "custom_dns_servers"
    private const val KEY_CUSTOM_DOH = "custom_doh_servers"
    private const val KEY_BOOTSTRAP_PREFIX = "doh_bootstrap:"

    data class State(
        val systemResolverEnabled: Boolean = true,
        val disabledServerIds: Set<String> = emptySet(),
        val customDnsServers: List<String> = emptyList(),
        val customDohServers: List<String> = emptyList(),
        val dohBootstrapServers: Map<String, List<String>> = emptyMap(),
    ) {
        fun isEnabled(server: DnsHost): Boolean =
            if (server.isSystem) systemResolverEnabled else server.id !in disabledServerIds
    }

    private val mutableState = MutableStateFlow(State())
    val state: StateFlow<State> = mutableState.asStateFlow()
    @Volatile private var loaded = false

    /** Loads the stored settings once; later calls do nothing. */
    fun initialize(context: Context) {
        if (loaded) return
        synchronized(this) {
            if (loaded) return
            val prefs = context.applicationContext.getSharedPreferences(FILE, Context.MODE_PRIVATE)
            val doh = prefs.getString(KEY_CUSTOM_DOH, "").orEmpty().lines().filter { it.isNotBlank() }
            mutableState.value = State(
                systemResolverEnabled = prefs.getBoolean(KEY_SYSTEM, true),
                disabledServerIds = prefs.getStringSet(KEY_DISABLED, emptySet()).orEmpty().toSet(),
                customDnsServers = prefs.getString(KEY_CUSTOM_DNS, "").orEmpty().lines().filter { it.isNotBlank() },
                customDohServers = doh,
                dohBootstrapServers = doh.associateWith { url ->
                    prefs.getString(KEY_BOOTSTRAP_PREFIX + url, "").orEmpty().lines().filter { it.isNotBlank() }
                },
            )
            loaded = true
        }
    }

    fun setSystemResolverEnabled(context: Context, enabled: Boolean) {
        initialize(context)
        mutableState.update { it.copy(systemResolverEnabled = enabled) }
        prefs(context).edit().putBoolean(KEY_SYSTEM, enabled).apply()
    }

    fun setBuiltInServerEnabled(context: Context, serverId: String, enabled: Boolean) = setServerEnabled(context, serverId, enabled)

    fun setCustomServerEnabled(context: Context, serverId: String, enabled: Boolean) = setServerEnabled(context, serverId, enabled)

    private fun setServerEnabled(context: Context, serverId: String, enabled: Boolean) {
        initialize(context)
        mutableState.update { it.copy(disabledServerIds = if (enabled) it.disabledServerIds - serverId else it.disabledServerIds + serverId) }
        prefs(context).edit().putStringSet(KEY_DISABLED, mutableState.value.disabledServerIds).apply()
    }

    /** Adds a plain DNS server; false when it is already listed. */
    fun addCustomDnsServer(context: Context, address: String): Boolean {
        initialize(context)
        if (address in mutableState.value.customDnsServers) return false
        mutableState.update { it.copy(customDnsServers = it.customDnsServers + address) }
        prefs(context).edit().putString(KEY_CUSTOM_DNS, mutableState.value.customDnsServers.joinToString("\n")).apply()
        return true
    }

    fun removeCustomDnsServer(context: Context, address: String) {
        initialize(context)
        mutableState.update { it.copy(customDnsServers = it.customDnsServers - address) }
        prefs(context).edit().putString(KEY_CUSTOM_DNS, mutableState.value.customDnsServers.joinToString("\n")).apply()
    }

    /** Adds a DoH endpoint, or replaces the bootstrap addresses of one already listed. */
    fun putCustomDohServer(context: Context, url: String, bootstrapAddresses: List<String>) {
        initialize(context)
        mutableState.update {
            it.copy(
                customDohServers = if (url in it.customDohServers) it.customDohServers else it.customDohServers + url,
                dohBootstrapServers = it.dohBootstrapServers + (url to bootstrapAddresses),
            )
        }
        prefs(context).edit()
            .putString(KEY_CUSTOM_DOH, mutableState.value.customDohServers.joinToString("\n"))
            .putString(KEY_BOOTSTRAP_PREFIX + url, bootstrapAddresses.joinToString("\n"))
            .apply()
    }

    fun removeCustomDohServer(context: Context, url: String) {
        initialize(context)
        mutableState.update { it.copy(customDohServers = it.customDohServers - url, dohBootstrapServers = it.dohBootstrapServers - url) }
        prefs(context).edit()
            .putString(KEY_CUSTOM_DOH, mutableState.value.customDohServers.joinToString("\n"))
            .remove(KEY_BOOTSTRAP_PREFIX + url)
            .apply()
    }

    private fun prefs(context: Context) = context.applicationContext.getSharedPreferences(FILE, Context.MODE_PRIVATE)
}
