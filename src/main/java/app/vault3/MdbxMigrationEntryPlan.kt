/*
 * Pairs a stored vault entry with its optional source folder id.
 */
package app.vault3

data class MdbxMigrationEntryPlan(
    val entry: MdbxStoredVaultEntry,
    val sourceFolderId: String?,
)
