/*
 * Carries optional version and identifier metadata returned after writing to a file source.
 */
package app.backup

data class FileSourceWriteResult(
    val versionToken: String? = null,
    val etag: String? = null,
    val lastModifiedEpochMillis: Long? = null,
    val remoteId: String? = null,
    val driveId: String? = null
)
