package app.vault2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Sync state snapshot. All fields are nullable or defaulted, so missing fields deserialize to
 * their defaults.
 */
@Serializable
@SerialName("raltatix.ru.monica.data.MdbxSyncStateSnapshot")
data class MdbxSyncStateSnapshot(
    val vaultId: String? = null,
    val generationId: String? = null,
    val exportCheckpoint: MdbxSyncCheckpointState? = null,
    val bootstrapCheckpoint: MdbxSyncCheckpointState? = null,
    val pendingSegment: MdbxPendingSegment? = null,
    val remoteStreams: List<MdbxRemoteStreamState> = emptyList(),
    val blobTransfers: List<MdbxBlobTransferState> = emptyList()
)
