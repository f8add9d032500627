/*
 * Serializable custom-data key/value change with optional modification time; construction rejects
 * blank keys.
 */
package keepass

import kotlinx.serialization.Serializable

@Serializable
data class KeePassCustomDataPatch(
    val key: String,
    val value: String,
    val lastModifiedEpochMillis: Long? = null,
) {
    init {
        require(key.isNotBlank()) { "custom data key cannot be blank" }
    }
}
