/*
 * A kotlinx-serializable model of a OneDrive drive item.
 */
package app.backup

import kotlinx.serialization.Serializable

/**
 * Only id and name lack defaults, so decoding needs both; every other property becomes null when
 * absent.
 */
@Serializable
internal data class OneDriveDriveItemDto(
    val id: String,
    val name: String,
    val size: Long? = null,
    val eTag: String? = null,
    val cTag: String? = null,
    val lastModifiedDateTime: String? = null,
    val folder: FolderFacetDto? = null,
    val file: FileFacetDto? = null,
    val parentReference: ParentReference? = null
)
