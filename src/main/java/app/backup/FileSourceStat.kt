/*
 * Holds optional metadata about a file-source item, where every field falls back to null or false
 * when unknown.
 */
package app.backup

data class FileSourceStat(
    val versionToken: String? = null,
    val etag: String? = null,
    val lastModifiedEpochMillis: Long? = null,
    val sizeBytes: Long? = null,
    val remoteId: String? = null,
    val driveId: String? = null,
    val isDirectory: Boolean = false,
    val displayName: String? = null
)
