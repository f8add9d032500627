/*
 * Delegates expired-entry deletion for one database to the importer, always passing 0 as the
 * second argument.
 */
package app.vault

private suspend fun VaultViewModel.clearExpiredEntries(databaseId: Long) {
    importer.deleteExpired(databaseId, 0)
}
