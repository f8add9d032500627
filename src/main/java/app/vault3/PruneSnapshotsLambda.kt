/*
 * Prunes automatic snapshots in two steps. It asks the vault for a plan, and prunes with that
 * plan's token only when candidates exist.
 */
package app.vault3

internal data class PruneSnapshotsLambda(
    private val keepCommits: Int?,
    private val session: DiffSession,
) : instruction.MdbxOperation<Int> {
    override suspend fun invoke(db: app.vault2.DatabaseEntry, vault: uniffi.mdbx_ffi.MdbxVault): Int {
        // A null or negative keepCommits becomes 0 before the unsigned conversion, so -5 keeps
        // zero commits.
        val keep = (keepCommits ?: 0).coerceAtLeast(0).toUInt()
        val plan = vault.planAutomaticSnapshotPrune(keep)
        // An empty plan returns 0 without calling the prune.
        if (plan.candidates.isEmpty()) {
            return 0
        }
        val result = vault.pruneAutomaticSnapshots(
            plan.planToken,
            keep,
            DiffSession.deviceId(session),
        )
        return result.deletedSnapshotIds.size
    }
}
