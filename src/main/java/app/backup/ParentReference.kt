package app.backup

import kotlinx.serialization.Serializable

/**
 * Graph's parentReference facet of a drive item: the parent folder's id and path.
 */
@Serializable
internal data class ParentReference(
    val driveId: String? = null,
    val id: String? = null,
    val path: String? = null
)
