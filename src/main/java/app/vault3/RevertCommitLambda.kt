/*
 * Reverts one commit through the vault, tagging the revert with a fresh random UUID and the
 * session's device id. It returns the reverted object count as an Int.
 */
package app.vault3

import java.util.UUID

internal data class RevertCommitLambda(
    private val commitId: String,
    private val session: DiffSession,
) : instruction.MdbxOperation<Int> {
    override suspend fun invoke(db: app.vault2.DatabaseEntry, vault: uniffi.mdbx_ffi.MdbxVault): Int {
        val receipt = vault.revertCommit(
            commitId,
            UUID.randomUUID().toString(),
            DiffSession.deviceId(session),
        )
        return receipt.revertedObjectCount.toInt()
    }
}
