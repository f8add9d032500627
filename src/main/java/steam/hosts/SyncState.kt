package steam.hosts

import steam.dns.SteamDnsOptimizationProgress

/** The scan card's name for the progress of a running host scan. */
typealias SyncState = SteamDnsOptimizationProgress

/** The three phases of the automatic host scan, in the order they run. */
enum class WgnatSyncPhase {
    RESOLVING,
    VERIFYING,
    RECOVERING,
}
