/*
 * Request body naming a new folder, with an empty folder facet and a conflict behavior under the
 * Graph annotation key.
 */
package app.backup

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
private data class FolderCreateRequest(
    val name: String,
    val folder: FolderCreateFacet,
    @SerialName("@microsoft.graph.conflictBehavior")
    val conflictBehavior: String
)
