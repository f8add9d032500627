/*
 * Looks up a vault by id, throwing if absent, then loads its items.
 */
package app.vault

internal suspend fun VaultViewModel.openVault(id: Long) {
    val entry = vaultDao.findById(id) ?: error("Vault not found")
    loadSecureItemsForSync(entry)
}
