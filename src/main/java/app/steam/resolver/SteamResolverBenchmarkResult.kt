/*
 * Holds one provider's benchmark summary. averageLatencyMillis is null when no successful lookup
 * reported a latency.
 */
package app.steam.resolver

data class SteamResolverBenchmarkResult(
    val providerId: String,
    val successfulHosts: Int,
    val totalHosts: Int,
    val averageLatencyMillis: Long?,
    val errorTypes: List<String>
) {
    val hasSuccessfulHosts: Boolean
        get() = successfulHosts > 0
}
