/*
 * Serializable holder for an optional MIME type string.
 */
package app.backup

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The null default lets decoding succeed when mimeType is missing from the input.
 */
@Serializable
@SerialName("raltatix.ru.monica.utils.FileFacetDto")
internal data class FileFacetDto(
    val mimeType: String? = null
)
