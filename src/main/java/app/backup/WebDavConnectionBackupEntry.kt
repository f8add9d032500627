/*
 * Serializable WebDAV connection settings for backups; SerialName fixes the encoded type name, and
 * every field has a default so missing keys still decode.
 */
package app.backup

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("raltatix.ru.monica.utils.WebDavConnectionBackupEntry")
internal data class WebDavConnectionBackupEntry(
    val serverUrl: String = "",
    val username: String = "",
    val encryptedPassword: String = "",
    val enableEncryption: Boolean = false,
    val encryptedEncryptionPassword: String = "",
    val autoBackupEnabled: Boolean = false
)
