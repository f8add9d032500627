/*
 * Preloads one vault database's diagnostics snapshot, deltas and snapshots on the IO dispatcher,
 * then applies them to the view model only if that database is still active. The IO block reads
 * the entry, caches its structure for RUST_MDBX2 entries, and assigns the outer deltas and
 * snapshots vars as a side effect. A missing entry clears the active database instead. Exceptions
 * are logged and swallowed, and the finally block resets lastSnapshotId whenever lastSyncId
 * matches.
 */
package app.vault

import app.vault2.StorageEngine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLog

private class ActivePreloadTask(
    private val vault: VaultViewModel,
    private val databaseId: Long,
) {
    suspend fun run() {
        val startedAt = System.currentTimeMillis()
        AppLog.debug("[MDBX][activePreload] start databaseId=$databaseId")
        var deltas = emptyList<MdbxDeltaEntity>()
        var snapshots = emptyList<MdbxSnapshotEntity>()
        try {
            // A null result means the entry row is gone; the outer vars stay empty in that case.
            val commitSnapshot = withContext(Dispatchers.IO) {
                val entry = vault.vaultDao.getEntry(databaseId)
                if (entry == null) {
                    return@withContext null
                }
                if (entry.storageEngine == StorageEngine.RUST_MDBX2) {
                    vault.cacheStructureFor(entry.id)
                }
                val diagnostics = vault.importer.getDiagnostics(entry.id)
                deltas = vault.importer.getDeltas(entry.id)
                snapshots = vault.importer.getSnapshots(entry.id)
                diagnostics
            }
            if (commitSnapshot == null) {
                vault.clearActiveDatabase(databaseId)
                AppLog.debug("[MDBX][activePreload] missing databaseId=$databaseId")
                return
            }
            // If the active id changed during the IO read, the loaded data is dropped rather than
            // applied to a different database.
            val active = vault.passwordOrphanState.value
            if (active != databaseId) {
                AppLog.debug(
                    "[MDBX][activePreload] discarded databaseId=$databaseId " +
                        "active=${vault.passwordOrphanState.value ?: "-"}",
                )
                return
            }
            vault.applyCommitSnapshot(databaseId, commitSnapshot)
            vault.cacheRowsFor(databaseId, deltas, snapshots)
            // Records this database's completion time only on the success path.
            vault.pendingEntries[databaseId] = System.currentTimeMillis()
            AppLog.debug(
                "[MDBX][activePreload] success databaseId=$databaseId " +
                    "deltas=${deltas.size} snapshots=${snapshots.size} " +
                    "elapsedMs=${System.currentTimeMillis() - startedAt}",
            )
        } catch (error: Exception) {
            AppLog.debug(
                "[MDBX][activePreload] failure databaseId=$databaseId " +
                    "error=${error.javaClass.simpleName}:${error.message}",
            )
        } finally {
            // Runs on the success, missing, discarded and failure paths alike.
            if (vault.lastSyncId == databaseId) {
                vault.lastSnapshotId = null
            }
        }
    }
}
