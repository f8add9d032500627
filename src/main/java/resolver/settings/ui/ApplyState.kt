/*
 * Models the stages of a Steam DNS optimization as one closed set of states: idle, running with
 * progress, applying, success with a scan result, or error with host counts. Each state overrides
 * toString with a short label, so the data objects print "Idle" and "Applying" rather than their
 * type names.
 */
package resolver.settings.ui

import steam.dns.SteamDnsOptimizationProgress
import steam.dns.SteamDnsOptimizationScanResult

sealed interface ApplyState {
    data object IdleState : ApplyState {
        override fun toString(): String = "Idle"
    }

    data class RunningState(val progress: SteamDnsOptimizationProgress) : ApplyState {
        override fun toString(): String = "Running(progress=$progress)"
    }
    /**
     * applied defaults to false, so a success built from a result alone reads as not yet applied.
     */
    data class SuccessState(val result: SteamDnsOptimizationScanResult, val applied: Boolean = false) : ApplyState {
        override fun toString(): String = "Success(result=$result, applied=$applied)"
    }
    /**
     * applyFailed defaults to false, so an error built from host counts alone is not marked as an
     * apply failure.
     */
    data class ErrorState(
        val availableHostCount: Int,
        val totalHostCount: Int,
        val applyFailed: Boolean = false
    ) : ApplyState {
        override fun toString(): String =
            "Error(availableHostCount=$availableHostCount, totalHostCount=$totalHostCount, applyFailed=$applyFailed)"
    }
    data object ApplyingState : ApplyState {
        override fun toString(): String = "Applying"
    }
}
