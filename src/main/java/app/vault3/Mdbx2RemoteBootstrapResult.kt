/*
 * Holds the vault id, sync checkpoint and file size from bootstrap.
 */
package app.vault3

import app.vault2.MdbxSyncCheckpointState

data class Mdbx2RemoteBootstrapResult(
    val vaultId: String,
    val checkpoint: MdbxSyncCheckpointState,
    val fileSizeBytes: ULong,
)
