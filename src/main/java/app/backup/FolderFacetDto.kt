/*
 * Serializable folder facet whose child count stays null when the field is absent.
 */
package app.backup

import kotlinx.serialization.Serializable

@Serializable
internal data class FolderFacetDto(
    val childCount: Int? = null
)
