package app.backup

/** One file or folder of a remote listing (WebDAV or OneDrive). */
data class ItemSnapshot(
    val id: String?,
    val name: String,
    val path: String,
    val isDirectory: Boolean,
    val etag: String? = null,
    val modifiedAt: Long? = null,
    val size: Long? = null,
) {
    val isFolder: Boolean get() = isDirectory
    val versionToken: String? get() = etag
    val lastModified: Long? get() = modifiedAt
}
