/*
 * Serializable list of vault backups; a missing field decodes as an empty list.
 */
package app.backup

import kotlinx.serialization.Serializable

@Serializable
internal data class MiveraVaultsBackupEntry(
    val vaults: List<MiveraVaultBackupEntry> = emptyList()
)
