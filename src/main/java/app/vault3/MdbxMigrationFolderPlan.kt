/*
 * Describes one source folder, its optional parent and target display name.
 */
package app.vault3

data class MdbxMigrationFolderPlan(
    val sourceFolderId: String,
    val sourceParentFolderId: String?,
    val targetDisplayName: String,
    val flattened: Boolean,
    val implicit: Boolean,
)
