package app.vault2

import kotlinx.serialization.Serializable

/**
 * An incremental segment written locally but not yet confirmed on the remote: its transfer, its
 * index in that transfer, and the checkpoints it moves the vault from and to.
 */
@Serializable
data class MdbxPendingSegment(
    val transferId: String,
    val segmentIndex: UInt,
    val base: MdbxSyncCheckpointState,
    val result: MdbxSyncCheckpointState,
)
