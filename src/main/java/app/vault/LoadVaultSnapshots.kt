/*
 * Returns the importer's snapshot entities for one database id without further processing.
 */
package app.vault

private suspend fun VaultViewModel.loadVaultSnapshots(databaseId: Long): List<MdbxSnapshotEntity> {
    return importer.getSnapshots(databaseId)
}
