/*
 * Picks a sync action for a password entry from which revisions exist, whether a tombstone is set,
 * and whether each side has content. Branches are tried in order, so a tombstone alongside any
 * revision is a conflict before the two-revision case is reached.
 */
package app.vault2

fun PasswordEntry.resolveDecision(): SyncDecision {
    val hasLocalRev = localRevision != null
    val hasRemoteRev = remoteRevision != null
    val hasTombstone = tombstoneRevision != null
    val hasLocalContent = !localPath.isNullOrBlank() || !localContentHash.isNullOrBlank() || !localContentKey.isNullOrBlank()
    // The remote side also counts as having content whenever isRemoteFlagged() is true.
    val hasRemoteContent = !remotePath.isNullOrBlank() || !remoteContentHash.isNullOrBlank() || !remoteContentKey.isNullOrBlank() || isRemoteFlagged()

    return when {
        hasTombstone && (hasLocalRev || hasRemoteRev) -> SyncDecision.Conflict(
            localExists = hasLocalRev,
            remoteExists = hasRemoteRev,
            tombstone = true
        )

        // With both revisions, content on only one side picks a transfer, content on both is a
        // conflict, and content on neither is a skip.
        hasLocalRev && hasRemoteRev -> {
            if (hasLocalContent && !hasRemoteContent) {
                SyncDecision.Download(localRevision!!, localPath)
            } else if (hasRemoteContent && !hasLocalContent) {
                SyncDecision.Upload(remoteRevision!!, remotePath)
            } else if (!hasLocalContent && !hasRemoteContent) {
                SyncDecision.Skip
            } else {
                SyncDecision.Conflict(localExists = true, remoteExists = true)
            }
        }

        // Reached only when no revision exists, so a bare tombstone means delete.
        hasTombstone -> SyncDecision.Delete(tombstoneRevision!!)

        hasLocalRev -> SyncDecision.Download(localRevision!!, localPath)

        hasRemoteRev -> {
            if (hasRemoteContent) {
                SyncDecision.Upload(remoteRevision!!, remotePath)
            } else {
                SyncDecision.Skip
            }
        }

        else -> SyncDecision.Skip
    }
}
