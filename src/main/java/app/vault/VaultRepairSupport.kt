package app.vault

import app.vault2.DatabaseEntry
import app.vault2.StorageEngine
import uniffi.mdbx_ffi.MdbxHealthIssue
import uniffi.mdbx_ffi.MdbxHealthRepairApplyResult
import uniffi.mdbx_ffi.MdbxHealthRepairStatus

/*
 * What the recovery messages read of a health repair's receipt (RecoveryMessages.describeResult),
 * and the commit state they describe (resolveCommitOutcome).
 */

internal fun MdbxHealthRepairApplyResult.status(): MdbxHealthRepairStatus = status

/** Whether the repair saved a snapshot of the vault before it wrote. */
internal fun MdbxHealthRepairApplyResult.snapshotCreated(): Boolean = snapshotId != null

internal fun MdbxHealthRepairApplyResult.fixedCount(): Long = repairedCount.toLong()

/** The issues the health check still finds after the repair. */
internal fun MdbxHealthRepairApplyResult.remaining(): List<MdbxHealthIssue> = health.issues

/**
 * Whether a vault's current commit is the one last imported (UpToDate), or a state to publish is
 * still pending (only its snapshot, for the Rust engine or a strict import). The vault's commit
 * state, under the name the recovery messages give it.
 */
sealed class SteamApiClient {
    data class Pending(val onlySnapshot: Boolean) : SteamApiClient()
    object UpToDate : SteamApiClient()
}

/** The vault's engine, as the commit-state check compares it. */
internal fun DatabaseEntry.engine(): StorageEngine = storageEngine

/** One recorded import of a vault: the commit it brought in. */
internal class ImportRecord(private val hash: String) {
    fun commitHash(): String = hash
}

internal fun VaultViewModel.getVaultDao() = vaultDao

internal fun VaultViewModel.getImporter() = importer

/** The vault's recorded imports, newest first (the importer keeps the latest one). */
internal fun MdbxImporter.listImports(id: Long): List<ImportRecord> = listOfNotNull(readLatest(id)?.let(::ImportRecord))

/** The vault's current commit state: the SHA-256 of its commit inventory. */
internal suspend fun MdbxImporter.currentCommitHash(id: Long): String? = withVault(id) { vault ->
    sha256Hex(vault.incrementalSyncCheckpoint().commitInventory.toByteArray(Charsets.UTF_8))
}

/**
 * Applies the health repair plan [token] to the vault: its automatic items ([auto] false leaves
 * conflict items to the user's decisions, of which this run has none), after a snapshot when
 * [takeSnapshot].
 */
internal suspend fun MdbxImporter.executePlan(vaultId: Long, token: String, takeSnapshot: Boolean, auto: Boolean): MdbxHealthRepairApplyResult =
    withVault(vaultId) { vault ->
        if (takeSnapshot) {
            vault.createAutomaticSnapshot(java.time.Instant.now().toString(), repairDevice())
        }
        vault.applyHealthRepair(token, java.util.UUID.randomUUID().toString(), emptyList())
    }

private fun repairDevice() = uniffi.mdbx_ffi.MdbxDeviceContext(uniffi.mdbx_ffi.MdbxDeviceAssurance.STANDARD, false, false, false)
