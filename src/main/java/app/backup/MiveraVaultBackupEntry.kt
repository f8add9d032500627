package app.backup

import kotlinx.serialization.Serializable

/**
 * One Mivera vault's connection settings in a config backup (its row in mivera_vaults, without
 * tokens or keys): restoring it lets the user sign in to the same server again.
 */
@Serializable
data class MiveraVaultBackupEntry(
    val email: String,
    val displayName: String? = null,
    val serverUrl: String,
    val identityUrl: String,
    val apiUrl: String,
    val eventsUrl: String? = null,
    val kdfType: Int = 0,
    val kdfIterations: Int = 0,
    val kdfMemory: Int? = null,
    val kdfParallelism: Int? = null,
    val isDefault: Boolean = false,
    val syncEnabled: Boolean = true
)
