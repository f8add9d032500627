/*
 * Holds one file's metadata for kotlinx.serialization; only id and name are required, and any
 * absent field decodes as null or an empty parents list.
 */
package app.backup

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("raltatix.ru.monica.utils.GoogleDriveFileDto")
internal data class GoogleDriveFileDto(
    val id: String,
    val name: String,
    val mimeType: String? = null,
    val size: String? = null,
    val version: String? = null,
    val md5Checksum: String? = null,
    val modifiedTime: String? = null,
    val parents: List<String> = emptyList(),
)
