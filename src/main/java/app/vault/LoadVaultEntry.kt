/*
 * Returns the importer's diagnostics snapshot for one database id, nullable as the importer gives
 * it.
 */
package app.vault

import repo.MdbxCommitSnapshot

private suspend fun VaultViewModel.loadVaultEntry(databaseId: Long): MdbxCommitSnapshot? {
    return importer.getDiagnostics(databaseId)
}
