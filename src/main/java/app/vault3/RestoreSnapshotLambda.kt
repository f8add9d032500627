/*
 * Restores one snapshot under the session's device id and returns the vault's affected object
 * count as an Int.
 */
package app.vault3

internal data class RestoreSnapshotLambda(
    private val snapshotId: String,
    private val session: DiffSession,
) : instruction.MdbxOperation<Int> {
    override suspend fun invoke(db: app.vault2.DatabaseEntry, vault: uniffi.mdbx_ffi.MdbxVault): Int {
        val receipt = vault.restoreSnapshot(snapshotId, DiffSession.deviceId(session))
        return receipt.affectedObjectCount.toInt()
    }
}
