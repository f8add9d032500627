/*
 * Serializable record for one sidecar segment, identified by stream, generation and sequence;
 * uploaded and applied default to false.
 */
package app.backup

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("raltatix.ru.monica.utils.MdbxSyncSidecarSegment")
data class MdbxSyncSidecarSegment(
    val streamId: String,
    val generationId: String,
    val sequence: Long,
    val fileName: String,
    val digestHex: String,
    val sizeBytes: Long,
    val uploaded: Boolean = false,
    val applied: Boolean = false,
)
