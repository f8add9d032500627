package steam.dns

import steam.hosts.WgnatSyncPhase

/**
 * Progress of a running Steam host scan: the phase and how many of its [total] steps are done.
 */
data class SteamDnsOptimizationProgress(
    val phase: WgnatSyncPhase,
    val current: Int,
    val total: Int,
) {
    /** Share of the phase done, from 0 to 1; 0 while the total is unknown. */
    val fraction: Float
        get() = if (total <= 0) 0f else (current.toFloat() / total).coerceIn(0f, 1f)
}
