/*
 * Serializable record of one attachment change; by default the content is unprotected, compressed
 * and absent.
 */
package keepass

import kotlinx.serialization.Serializable

@Serializable
data class KeePassAttachmentChangePatch(
    val fileName: String,
    val binaryHash: String,
    val `protected`: Boolean = false,
    val compressed: Boolean = true,
    val contentBase64: String? = null
) {
    /**
     * Blank or whitespace-only names or hashes throw IllegalArgumentException, so no instance with
     * them can be built.
     */
    init {
        require(fileName.isNotBlank()) { "attachment fileName cannot be blank" }
        require(binaryHash.isNotBlank()) { "attachment binaryHash cannot be blank" }
    }
}
