/*
 * Serializable snapshot of a blob transfer's progress, holding its next offset, direction and last
 * update time.
 */
package app.vault2

import kotlinx.serialization.Serializable

@Serializable
data class MdbxBlobTransferState(
    val blobId: String,
    val totalSize: Long,
    val ownerId: String,
    val nextOffset: Long,
    val direction: String,
    val updatedAt: Long = System.currentTimeMillis()
)
