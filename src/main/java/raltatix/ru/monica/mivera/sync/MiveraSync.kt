/*
 * Each call gets its policy from the trigger and its network rule from the Wi-Fi preference unless
 * the caller overrides them. The executor decides whether syncVault runs, and the engine's outcome
 * is translated case by case into the local outcome type.
 */
package raltatix.ru.monica.mivera.sync

import syncengine.NetworkRequirement
import syncengine.SyncExecutor
import syncengine.SyncKey
import syncengine.SyncOutcome
import syncengine.SyncPolicy
import syncengine.SyncPriority
import syncengine.SyncRequest
import syncengine.SyncTarget
import syncengine.SyncTrigger
import vaultdata.BitwardenRepository

/**
 * Builds a sync request for one vault, runs it through [SyncExecutor]
 * and maps the executor's outcome to a [BatchOutcome].
 */
suspend fun BitwardenRepository.performSync(
    vaultId: Long,
    key: String,
    trigger: SyncTrigger,
    policy: SyncPolicy = SyncPolicy.forTrigger(trigger),
    priority: SyncPriority = SyncPriority.BACKGROUND,
    networkRequirement: NetworkRequirement = if (prefersWifiOnly()) NetworkRequirement.WIFI_ONLY else NetworkRequirement.REQUIRED,
    expedited: Boolean = true
): BatchOutcome {
    // The request carries the creation time from the wall clock. networkRequirement and expedited
    // are passed by name after the positional arguments.
    val request = SyncRequest(
        SyncKey.of(key), SyncTarget.Vault(vaultId), trigger, System.currentTimeMillis(),
        policy, priority, networkRequirement = networkRequirement, expedited = expedited
    )
    // syncVault is passed as a lambda, so the vault work runs only if the executor invokes it.
    val outcome = SyncExecutor.execute(request) { syncVault(vaultId) }
    // This when has no else branch, so it compiles only if these six cases cover every
    // SyncOutcome. Skipped carries no value, so it maps to a single object.
    return when (outcome) {
        is SyncOutcome.Failure -> BatchOutcome.FailureOutcome(outcome.value)
        is SyncOutcome.Success -> BatchOutcome.SuccessOutcome(outcome.value)
        is SyncOutcome.Completed -> BatchOutcome.CompletedOutcome(outcome.value)
        is SyncOutcome.Deferred -> BatchOutcome.DeferredOutcome(outcome.value)
        is SyncOutcome.Skipped -> BatchOutcome.SkippedOutcome
        is SyncOutcome.Blocked -> BatchOutcome.BlockedOutcome(outcome.value)
    }
}
