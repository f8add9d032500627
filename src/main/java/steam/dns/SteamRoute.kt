package steam.dns

/**
 * One host name of a scan with the addresses picked for it and their measured latency.
 */
data class SteamRoute(
    val hostname: String,
    val latencyMillis: Long,
    val addresses: List<String>,
)
