package app.mivera.guard

import app.mivera.sync.SyncDebugLog

/**
 * The empty-vault guard: a server that answers no items for a vault that holds synced items here
 * is suspicious (a wrong account, a reset server), and nothing of it is merged.
 */
object VaultLossDetector {
    sealed class Result {
        data object Safe : Result()
        /** Fewer items than here, but not none: merged. */
        data object Allowed : Result()
        data class Suspicious(val localCount: Int, val remoteCount: Int, val message: String) : Result()
    }

    fun check(vaultId: Long, localCount: Int, remoteCount: Int, hasUnsyncedData: Boolean): Result = when {
        localCount > 0 && remoteCount == 0 ->
            Result.Suspicious(localCount, remoteCount, "服务器返回 0 个条目，本地有 $localCount 个已同步条目，已阻止同步")
        isPotentialLoss(localCount, remoteCount) -> Result.Allowed
        else -> Result.Safe
    }

    fun isPotentialLoss(localCount: Int, remoteCount: Int): Boolean = remoteCount < localCount

    fun archive(vaultId: Long, localCount: Int, remoteCount: Int) {
        SyncDebugLog.append("VaultLossDetector blocked: vaultId=$vaultId, local=$localCount, remote=$remoteCount")
    }
}
