/*
 * Serializable summary stored in place of a full sync response, holding digests and counts; every
 * field has a default, so an empty JSON object still decodes.
 */
package app.mivera.sync

import kotlinx.serialization.Serializable

@Serializable
data class SyncFullRawSummary(
    val schemaVersion: Int = 1,
    val rawResponseOmitted: Boolean = true,
    val reason: String = "sync_full success response can be very large; per-cipher snapshots are captured separately",
    val profileIdDigest: String? = null,
    val emailDigest: String? = null,
    val premium: Boolean = false,
    val folderCount: Int = 0,
    val cipherCount: Int = 0,
    val activeCipherCount: Int = 0,
    val collectionCount: Int = 0,
    val policyCount: Int = 0,
    val sendCount: Int = 0,
)
