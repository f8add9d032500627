/*
 * Serializable checkpoint of a transfer: its id, the next segment index and the previous segment's
 * hash text.
 */
package app.vault2

import kotlinx.serialization.Serializable

@Serializable
data class MdbxSyncResumeState(
    val transferId: String,
    val nextSegmentIndex: UInt,
    val previousSegmentSha256Hex: String
)
