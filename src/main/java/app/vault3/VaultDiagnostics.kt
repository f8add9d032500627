package app.vault3

/**
 * Being a data class, equals, hashCode and copy cover only the constructor properties. The derived
 * counts below are recomputed on each read and take no part in equality.
 */
data class VaultDiagnostics(
    /**
     * Database id.
     */

    val databaseId: Long,
    val filePath: String?,
    val fileExists: Boolean,
    /**
     * File size.
     */

    val fileSizeBytes: Long,
    val isReadable: Boolean,
    /**
     * Current device id.
     */

    val currentDeviceId: String? = null,
    /**
     * Unavailable reason.
     */

    val unavailableReason: String? = null,
    /**
     * Format version.
     */

    val formatVersion: String? = null,
    val releaseLabel: String? = null,
    /**
     * Capability flags.
     */

    val capabilityFlags: String? = null,
    /**
     * Default tiga mode.
     */

    val defaultTigaMode: String? = null,
    val integrityOk: Boolean = false,
    /**
     * Integrity message.
     */

    val integrityMessage: String? = null,
    /**
     * Health issues.
     */

    val healthIssues: List<HealthIssue> = emptyList(),
    /**
     * Unresolved conflict count.
     */

    val unresolvedConflictCount: Int = 0,
    /**
     * Pending sync count.
     */

    val pendingSyncCount: Int = 0,
    /**
     * Commit count.
     */

    val commitCount: Int = 0,
    /**
     * Tombstone count.
     */

    val tombstoneCount: Int = 0,
    /**
     * Branch count.
     */

    val branchCount: Int = 0,
    /**
     * Device count.
     */

    val deviceCount: Int = 0,
    /**
     * Snapshot count.
     */

    val snapshotCount: Int = 0,
    /**
     * Folder count.
     */

    val folderCount: Int = 0,
    /**
     * Indexed object count.
     */

    val indexedObjectCount: Int = 0,
    /**
     * Entry count.
     */

    val entryCount: Int = 0,
    /**
     * Deleted entry count.
     */

    val deletedEntryCount: Int = 0,
    /**
     * Attachment count.
     */

    val attachmentCount: Int = 0,
    /**
     * External attachment count.
     */

    val externalAttachmentCount: Int = 0,
    /**
     * Original attachment bytes.
     */

    val originalAttachmentBytes: Long = 0,
    /**
     * Stored attachment bytes.
     */

    val storedAttachmentBytes: Long = 0,
    /**
     * Dangling parent count.
     */

    val danglingParentCount: Int = 0,
    /**
     * Dangling branch head count.
     */

    val danglingBranchHeadCount: Int = 0,
    /**
     * Dangling device head count.
     */

    val danglingDeviceHeadCount: Int = 0,
    /**
     * Attachment chunk mismatch count.
     */

    val attachmentChunkMismatchCount: Int = 0,
    /**
     * Last sync status.
     */

    val lastSyncStatus: String,
    /**
     * Last sync error.
     */

    val lastSyncError: String? = null,
) {
    /**
     * Sums the four structural mismatch counts, for example 1 parent + 0 branch heads + 2 device
     * heads + 1 chunk mismatch = 4. The sum is recomputed on each read and is not stored.
     */
    val danglingTotal: Int
        /**
         * Dangling total.
         */
        get() = danglingParentCount +
            danglingBranchHeadCount +
            danglingDeviceHeadCount +
            attachmentChunkMismatchCount

    /**
     * A non-empty healthIssues list overrides the fallback, even when no issue is a problem: one
     * warning-only issue gives 0 here, not the integrity and dangling counts. With no issues,
     * integrityOk=false, danglingTotal=3 and isReadable=false, the result is 1+3+1=5. The
     * unreadable penalty is added in both branches.
     */
    val problemCount: Int
        /**
         * Problem count.
         */
        get() = (
            healthIssues
                .count { it.severity.isProblem }
                .takeIf { healthIssues.isNotEmpty() }
                ?: (
                (if (integrityOk) 0 else 1) +
                    danglingTotal
                )
            ) + (if (isReadable) 0 else 1)

    /**
     * Severities other than ERROR and CRITICAL are not counted. An empty list gives 0.
     */
    val errorCount: Int
        /**
         * Number of error and critical issues.
         */
        get() = healthIssues.count { it.severity.isProblem }
            .takeIf { healthIssues.isNotEmpty() }
            ?: 0

    /**
     * Lists every constructor property in declaration order, including filePath, healthIssues and
     * lastSyncError. The derived counts are not included.
     */
    override fun toString(): String =
        "MdbxVaultDiagnostics(databaseId=$databaseId, filePath=$filePath, fileExists=$fileExists" +
            ", fileSizeBytes=$fileSizeBytes, isReadable=$isReadable, currentDeviceId=$currentDeviceId" +
            ", unavailableReason=$unavailableReason, formatVersion=$formatVersion, releaseLabel=$releaseLabel" +
            ", capabilityFlags=$capabilityFlags, defaultTigaMode=$defaultTigaMode, integrityOk=$integrityOk" +
            ", integrityMessage=$integrityMessage, healthIssues=$healthIssues" +
            ", unresolvedConflictCount=$unresolvedConflictCount, pendingSyncCount=$pendingSyncCount" +
            ", commitCount=$commitCount, tombstoneCount=$tombstoneCount, branchCount=$branchCount" +
            ", deviceCount=$deviceCount, snapshotCount=$snapshotCount, folderCount=$folderCount" +
            ", indexedObjectCount=$indexedObjectCount, entryCount=$entryCount, deletedEntryCount=$deletedEntryCount" +
            ", attachmentCount=$attachmentCount, externalAttachmentCount=$externalAttachmentCount" +
            ", originalAttachmentBytes=$originalAttachmentBytes, storedAttachmentBytes=$storedAttachmentBytes" +
            ", danglingParentCount=$danglingParentCount, danglingBranchHeadCount=$danglingBranchHeadCount" +
            ", danglingDeviceHeadCount=$danglingDeviceHeadCount" +
            ", attachmentChunkMismatchCount=$attachmentChunkMismatchCount, lastSyncStatus=$lastSyncStatus" +
            ", lastSyncError=$lastSyncError)"
}
