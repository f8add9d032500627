/*
 * Upload-session item settings; conflictBehavior serializes under its @-prefixed Graph key and
 * defaults to replace.
 */
package app.backup

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class OneDriveUploadSessionItemDto(
    @SerialName("@microsoft.graph.conflictBehavior")
    val conflictBehavior: String = "replace"
)
