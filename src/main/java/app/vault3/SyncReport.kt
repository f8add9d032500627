/*
 * Holds the counts that one remote sync returns, and every field defaults to zero when not given.
 */
package app.vault3

data class Mdbx2RemoteSyncReport(
    val uploadedSegments: Int = 0,
    val downloadedSegments: Int = 0,
    val uploadedBlobs: Int = 0,
    val downloadedBlobs: Int = 0,
    val appliedCommits: Int = 0,
    val skippedCommits: Int = 0,
    val conflicts: Int = 0,
    val blockedStreams: Int = 0,
)
