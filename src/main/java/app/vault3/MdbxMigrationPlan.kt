/*
 * Collects folder, entry and attachment plans with warnings and blockers, and derives readiness
 * and counts from them.
 */
package app.vault3

data class MdbxMigrationPlan(
    val sourceDatabaseId: Long,
    val sourceName: String,
    val suggestedTargetName: String,
    val folders: List<MdbxMigrationFolderPlan>,
    val entries: List<MdbxMigrationEntryPlan>,
    val attachments: List<MigrationAttachmentPlan>,
    val warnings: List<String>,
    val blockers: List<String>,
) {
    /**
     * Ready only when there are no blockers; warnings never block.
     */
    val isReady: Boolean get() = blockers.isEmpty()
    /**
     * Deleted entries count as skipped, so importable plus skipped always equals entries.size.
     */
    val countImportableEntries: Int get() = entries.count { !it.entry.isDeleted }
    val countSkippedEntries: Int get() = entries.size - countImportableEntries
    val totalAttachmentBytes: Long get() = attachments.sumOf { it.attachment.sizeBytes }
}
