package steam.dns

/**
 * One resolver the Steam host names can be looked up with: the device's own DNS, a plain DNS
 * server [address], or a DNS-over-HTTPS endpoint [dohUrl] with the [bootstrapAddresses] its host
 * is reached through.
 */
data class DnsHost(
    val id: String,
    val name: String,
    val isSystem: Boolean = false,
    val address: String? = null,
    val dohUrl: String? = null,
    val bootstrapAddresses: List<String> = emptyList(),
) {
    val isDoh: Boolean get() = !isSystem && dohUrl != null
    val isDns: Boolean get() = !isSystem && dohUrl == null && address != null

    companion object {
        const val SYSTEM_ID = "system"

        private val BUILT_IN = listOf(
            DnsHost(id = SYSTEM_ID, name = "System DNS", isSystem = true),
            DnsHost(id = "doh:alidns", name = "AliDNS", dohUrl = "https://dns.alidns.com/dns-query", bootstrapAddresses = listOf("223.5.5.5", "223.6.6.6")),
            DnsHost(id = "doh:dnspod", name = "DNSPod", dohUrl = "https://doh.pub/dns-query", bootstrapAddresses = listOf("1.12.12.12", "120.53.53.53")),
            DnsHost(id = "doh:cloudflare", name = "Cloudflare", dohUrl = "https://cloudflare-dns.com/dns-query", bootstrapAddresses = listOf("1.1.1.1", "1.0.0.1")),
            DnsHost(id = "doh:google", name = "Google", dohUrl = "https://dns.google/dns-query", bootstrapAddresses = listOf("8.8.8.8", "8.8.4.4")),
            DnsHost(id = "dns:alidns", name = "AliDNS (UDP)", address = "223.5.5.5"),
            DnsHost(id = "dns:114", name = "114DNS", address = "114.114.114.114"),
        )

        /**
         * The system resolver followed by the servers that ship with the app. The setting `steam.dns.server` (an
         * address of this machine, for runs and tests) stands in for each server's address and bootstrap addresses.
         */
        fun builtInHosts(): List<DnsHost> = System.getProperty("steam.dns.server")?.takeIf { it.isNotBlank() }?.let { local ->
            BUILT_IN.map { host -> host.copy(address = host.address?.let { local }, bootstrapAddresses = host.bootstrapAddresses.map { local }) }
        } ?: BUILT_IN

        /** A user-added plain DNS server; its id is derived from the address. */
        fun fromDnsAddress(address: String): DnsHost =
            DnsHost(id = "dns:${address.trim()}", name = address.trim(), address = address.trim())

        /** A user-added DoH endpoint; its id is derived from the URL. */
        fun fromDohUrl(url: String, bootstrapAddresses: List<String>): DnsHost {
            val trimmed = url.trim()
            val name = runCatching { java.net.URI(trimmed).host }.getOrNull() ?: trimmed
            return DnsHost(id = "doh:$trimmed", name = name, dohUrl = trimmed, bootstrapAddresses = bootstrapAddresses)
        }
    }
}

/** The host resolver's name for the resolver a lookup goes through. */
typealias Provider = DnsHost
