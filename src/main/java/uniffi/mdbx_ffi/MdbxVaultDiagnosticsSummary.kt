/*
 * Bundles unsigned 64-bit counters for commits, tombstones, branches, devices, snapshots,
 * unresolved conflicts, projects, entries and attachments, plus original and stored attachment
 * byte totals.
 */
package uniffi.mdbx_ffi

data class MdbxVaultDiagnosticsSummary (
    var `commitCount`: kotlin.ULong,
    var `tombstoneCount`: kotlin.ULong,
    var `branchCount`: kotlin.ULong,
    var `deviceCount`: kotlin.ULong,
    var `snapshotCount`: kotlin.ULong,
    var `unresolvedConflictCount`: kotlin.ULong,
    var `projectCount`: kotlin.ULong,
    var `deletedProjectCount`: kotlin.ULong,
    var `entryCount`: kotlin.ULong,
    var `deletedEntryCount`: kotlin.ULong,
    var `attachmentCount`: kotlin.ULong,
    var `deletedAttachmentCount`: kotlin.ULong,
    var `externalAttachmentCount`: kotlin.ULong,
    var `originalAttachmentBytes`: kotlin.ULong,
    var `storedAttachmentBytes`: kotlin.ULong
) {
    /**
     * The empty companion object lets other code attach extension functions to this type without
     * creating an instance.
     */
    companion object
}
