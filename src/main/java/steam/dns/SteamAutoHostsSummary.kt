/*
 * Immutable record of one automatic hosts scan: timing, mean latency, providers and host coverage
 * counts.
 */
package steam.dns

data class SteamAutoHostsSummary(
    val scannedAtMillis: Long,
    val averageLatencyMillis: Long?,
    val providerIds: List<String>,
    val selectedHostCount: Int,
    val totalHostCount: Int,
    val missingHostnames: List<String>
)
