package app.mivera.data

import mivera.DatabaseRepository
import mivera.MiveraVault

/** The vault account as the sync service reads it: a row of `mivera_vaults`. */
typealias AchievementSource = MiveraVault

/** Writes what a full sync learnt about the account into its row of `mivera_vaults`. */
class VaultDao(private val vaults: DatabaseRepository) {
    /** The profile's name and e-mail and the sync time; the table has no place for the rest. */
    suspend fun updateSyncProfile(
        vaultId: Long,
        name: String?,
        email: String,
        avatarColor: String?,
        culture: String?,
        creationDate: String?,
        syncedAt: Long,
        securityStamp: String?,
    ) {
        val vault = vaults.getAllAccounts().firstOrNull { it.id == vaultId } ?: return
        vaults.updateAccount(vault.copy(displayName = name, email = email, lastSyncAt = syncedAt, lastFullSyncAt = syncedAt, updatedAt = syncedAt))
    }
}
