package steam.dns

/**
 * One host name to probe, with the provider (the address it is pinned to) that serves it.
 */
data class SteamDnsEntry(
    val provider: String,
    val hostname: String,
) {
    /** The address the probe connects to. */
    val ip: String get() = provider

    /** The host name the probe requests and checks the certificate against. */
    val host: String get() = hostname
}

/** The probe runner's name for one entry to probe. */
typealias DatabaseRepository = SteamDnsEntry
