package app.backup

import java.text.Normalizer

/** One object of a vault file store: its path, kind, size, version and time, as the sync reads them. */
data class MdbxRemoteObject(
    val path: String,
    val isDirectory: Boolean,
    val size: Long?,
    val versionToken: String?,
    val lastModified: Long?,
    val remoteId: String? = null,
) {
    /** A listed file (VaultMapper): the version is its etag. */
    constructor(path: String, size: Long?, etag: String?, modifiedAt: Long?, id: String?) : this(path, false, size, etag, modifiedAt, id)
}

/** A listed item as a remote object (VaultMapper's mapping). */
fun ItemSnapshot.toRecord(): MdbxRemoteObject = VaultMapper.toRecord(this)

/** When the remote file last changed, in epoch milliseconds. */
val FileSourceStat.lastModified: Long? get() = lastModifiedEpochMillis

/** OneDrive reports one version (its eTag): the upload's version token. */
val UploadResult.etag: String? get() = versionToken

/**
 * Store paths as they are sent: NFC (so precomposed and combining forms name the same file),
 * backslashes as slashes, no empty segments and no leading or trailing slash.
 */
object StringEncoder {
    fun encode(path: String): String =
        Normalizer.normalize(path, Normalizer.Form.NFC).replace('\\', '/').split('/').filter { it.isNotEmpty() }.joinToString("/")

    /** The folder beside the vault file [name] that its MDBX2 sync keeps its files in. */
    fun syncFolder(name: String): String = encode(name) + ".sync"

    /** The bootstrap backup of the vault file [name] on the remote. */
    fun encodeName(name: String): String = syncFolder(name) + "/bootstrap.mdbx"

    /** The folder of the segments each device uploads, one folder per device. */
    fun decodeName(name: String): String = syncFolder(name) + "/segments"

    /** The folder of the vault's external blobs. */
    fun sidecarName(name: String): String = syncFolder(name) + "/blobs"
}
