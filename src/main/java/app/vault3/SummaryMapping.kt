/*
 * Flattens a migration plan into its preview. Folder and attachment lists become counts, while
 * entry counts, attachment bytes, warnings and blockers pass straight through.
 */
package app.vault3

fun MigrationPlan.toSummary(): MdbxMigrationPreview =
    MdbxMigrationPreview(
        sourceDatabaseId = sourceDatabaseId,
        sourceName = sourceName,
        suggestedTargetName = suggestedTargetName,
        rootFolders = folders.size,
        passwordEntries = countImportableEntries,
        protectedEntries = countSkippedEntries,
        attachments = attachments.size,
        totalAttachmentBytes = totalAttachmentBytes,
        warnings = warnings,
        blockers = blockers,
    )
