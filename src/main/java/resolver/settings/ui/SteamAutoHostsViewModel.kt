package resolver.settings.ui

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import resolver.data.ResolverRepository
import steam.SteamNetwork
import steam.dns.SteamAutoHostsSummary
import steam.dns.SteamDnsOptimizer
import steam.hosts.SteamHostsRules
import steam.state.isApplying

/**
 * The network page's automatic Steam host scan: [scan] resolves Steam's host names ([SteamNetwork.hostnames]) through
 * the enabled resolvers ([ResolverRepository.resolvers]) and verifies each address over HTTPS; [apply] writes the
 * selected routes as hosts rules ([SteamHostsRules], which Steam's DNS answers first) and keeps their summary in the
 * shared preferences [FILE]; [disable] removes those rules again. The user's own rules stay as they are.
 */
class SteamAutoHostsViewModel(application: Application) : AndroidViewModel(application) {
    private val optimizer = SteamDnsOptimizer()
    private val mutableState = MutableStateFlow<ApplyState>(ApplyState.IdleState)
    private val mutableSummary = MutableStateFlow(loadSummary())
    val state: StateFlow<ApplyState> = mutableState
    /** The summary of the applied scan; null while automatic resolving is off. */
    val summary: StateFlow<SteamAutoHostsSummary?> = mutableSummary

    init {
        ResolverRepository.initialize(application)
    }

    fun scan() {
        if (mutableState.value is ApplyState.RunningState || mutableState.value.isApplying) return
        // The optimizer reports its first progress before it suspends, so a second tap finds the scan running.
        viewModelScope.launch {
            val result = optimizer.scan(SteamNetwork.hostnames, ResolverRepository.resolvers()) { mutableState.value = ApplyState.RunningState(it) }
            mutableState.value = if (result.hasTargetsAndRoutes()) {
                ApplyState.SuccessState(result)
            } else {
                ApplyState.ErrorState(result.countDistinctHostnames(), result.getTargetCount())
            }
        }
    }

    fun apply() {
        val scanned = mutableState.value as? ApplyState.SuccessState ?: return
        val result = scanned.result
        mutableState.value = ApplyState.ApplyingState
        val rules = result.selectedRoutes.flatMap { route -> route.addresses.map { "$it ${route.hostname} $MARKER" } }
        val saved = SteamHostsRules.save(getApplication<Application>(), (userRules() + rules).joinToString("\n"))
        if (saved.isFailure) {
            mutableState.value = ApplyState.ErrorState(result.countDistinctHostnames(), result.getTargetCount(), applyFailed = true)
            return
        }
        val summary = SteamAutoHostsSummary(
            scannedAtMillis = System.currentTimeMillis(),
            averageLatencyMillis = result.getAverageLatencyMillis(),
            providerIds = optimizer.selectedProviderIds,
            selectedHostCount = result.countDistinctHostnames(),
            totalHostCount = result.getTargetCount(),
            missingHostnames = result.findUnselectedTargetHostnames(),
        )
        prefs().edit()
            .putLong(KEY_SCANNED_AT, summary.scannedAtMillis)
            .putLong(KEY_AVERAGE, summary.averageLatencyMillis ?: -1L)
            .putString(KEY_PROVIDERS, summary.providerIds.joinToString("\n"))
            .putInt(KEY_SELECTED, summary.selectedHostCount)
            .putInt(KEY_TOTAL, summary.totalHostCount)
            .putString(KEY_MISSING, summary.missingHostnames.joinToString("\n"))
            .apply()
        mutableSummary.value = summary
        mutableState.value = ApplyState.SuccessState(result, applied = true)
    }

    fun disable() {
        if (SteamHostsRules.save(getApplication<Application>(), userRules().joinToString("\n")).isFailure) return
        prefs().edit().clear().apply()
        mutableSummary.value = null
        mutableState.value = ApplyState.IdleState
    }

    /** The rules' lines other than those an applied scan wrote. */
    private fun userRules(): List<String> =
        SteamHostsRules.text.value.lines().filter { it.isNotBlank() && !it.endsWith(MARKER) }

    private fun loadSummary(): SteamAutoHostsSummary? {
        val prefs = prefs()
        if (!prefs.contains(KEY_SCANNED_AT)) return null
        return SteamAutoHostsSummary(
            scannedAtMillis = prefs.getLong(KEY_SCANNED_AT, 0L),
            averageLatencyMillis = prefs.getLong(KEY_AVERAGE, -1L).takeIf { it >= 0 },
            providerIds = prefs.getString(KEY_PROVIDERS, "").orEmpty().lines().filter { it.isNotBlank() },
            selectedHostCount = prefs.getInt(KEY_SELECTED, 0),
            totalHostCount = prefs.getInt(KEY_TOTAL, 0),
            missingHostnames = prefs.getString(KEY_MISSING, "").orEmpty().lines().filter { it.isNotBlank() },
        )
    }

    private fun prefs() = getApplication<Application>().getSharedPreferences(FILE, Context.MODE_PRIVATE)

    private companion object {
        const val FILE = "steam_auto_hosts"
        const val KEY_SCANNED_AT = "scanned_at"
        const val KEY_AVERAGE = "average_latency"
        const val KEY_PROVIDERS = "provider_ids"
        const val KEY_SELECTED = "selected_hosts"
        const val KEY_TOTAL = "total_hosts"
        const val KEY_MISSING = "missing_hosts"
        /** Ends each rule line that an applied scan wrote, so that [disable] finds them. */
        const val MARKER = "# steam-auto-resolve"
    }
}
