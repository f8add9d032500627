/*
 * Serializable record of a KeePass database inside a backup; every field has a default, so keys
 * missing from the data still decode.
 */
package app.backup

import kotlinx.serialization.Serializable

@Serializable
internal data class KeePassDatabaseBackupEntry(
    val id: Long = 0L,
    val name: String = "",
    val description: String = "",
    val originalStorageLocation: String = "INTERNAL",
    val originalFilePath: String = "",
    val isDefault: Boolean = false,
    val lastSyncTime: Long? = null,
    val createdAt: Long = 0L,
    val updatedAt: Long = 0L
)
