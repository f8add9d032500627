/*
 * Fetches the key bytes for a vault entry from the importer using only its id.
 */
package app.vault

import app.vault2.DatabaseEntry

private suspend fun VaultViewModel.loadVaultKey(entry: DatabaseEntry): ByteArray {
    return importer.getKey(entry.id)
}
