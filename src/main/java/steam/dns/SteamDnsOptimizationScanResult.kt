/*
 * Holds one DNS optimization scan's targets, resolutions, probes and chosen routes, and derives
 * summary figures from the chosen routes only, such as distinct hostnames, mean latency and
 * uncovered targets.
 */
package steam.dns

data class SteamDnsOptimizationScanResult(
    val targetHostnames: List<String>,
    val resolutions: List<String>,
    val probeResults: List<String>,
    val selectedRoutes: List<SteamRoute>
) {
    fun countDistinctHostnames(): Int {
        return selectedRoutes.map { it.hostname }.distinct().size
    }

    fun getAverageLatencyMillis(): Long? {
        val latencies = selectedRoutes.map { it.latencyMillis }
        // No routes gives null instead of NaN; otherwise the mean is truncated, so latencies 10
        // and 15 give 12.
        return if (latencies.isEmpty()) null else latencies.average().toLong()
    }

    fun findUnselectedTargetHostnames(): List<String> {
        // Lowercasing both sides makes the match case-insensitive; repeated target hostnames stay
        // repeated in the result.
        val selectedHostnames = selectedRoutes
            .map { it.hostname.lowercase() }
            .toSet()
        return targetHostnames.filter { !selectedHostnames.contains(it.lowercase()) }
    }

    fun getDistinctAddresses(): List<String> {
        return selectedRoutes.flatMap { it.addresses }.distinct()
    }

    fun getTargetCount(): Int = targetHostnames.size

    fun hasTargetsAndRoutes(): Boolean = targetHostnames.isNotEmpty() && selectedRoutes.isNotEmpty()
}
