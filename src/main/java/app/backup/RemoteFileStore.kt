/*
 * Adapts a per-account DriveRepository to FileStore, passing every path through
 * StringEncoder.encode before it reaches the repository. The calls that report metadata wrap the
 * repository result in MdbxRemoteObject, using the encoded path and preferring versionToken over
 * etag.
 */
package app.backup

import android.content.Context
import java.io.File

class RemoteFileStore(context: Context, accountId: String) : FileStore {
    private val remote = DriveRepository(context.applicationContext, accountId)

    override suspend fun open(path: String) {
        remote.ensureDirectories(StringEncoder.encode(path))
    }

    /**
     * Discards the quota; getOrThrow rethrows a failed fetch.
     */
    override suspend fun list() {
        remote.fetchQuota().getOrThrow()
    }

    /**
     * Only looks the path up and returns null when nothing is found.
     */
    override suspend fun delete(path: String): MdbxRemoteObject? {
        val stat = remote.findFileOrNull(StringEncoder.encode(path))
        return stat?.let {
            MdbxRemoteObject(StringEncoder.encode(path), it.isDirectory, it.sizeBytes, it.versionToken ?: it.etag, it.lastModified)
        }
    }

    override suspend fun writeFrom(path: String, file: File, mode: WriteMode, versionToken: String?): MdbxRemoteObject {
        val snapshot = remote.syncFile(StringEncoder.encode(path), file, mode, versionToken)
        // The size comes from the local file, not from the remote response.
        return MdbxRemoteObject(StringEncoder.encode(path), false, file.length(), snapshot.versionToken ?: snapshot.etag, snapshot.lastModified)
    }

    // A missing remote folder (HTTP 404) is reported as an empty listing
    override suspend fun exists(path: String?) =
        runCatching { remote.deletePath(path?.let { StringEncoder.encode(it) }) }
            .recoverCatching { error -> if (error is OneDriveHttpException && error.statusCode == 404) emptyList() else throw error }
            .getOrThrow()
            .map { it.toRecord() }

    override suspend fun copyIn(path: String, file: File)  = remote.uploadFile(StringEncoder.encode(path), file)

    override suspend fun readInto(path: String, file: File) {
        // Buffers the whole download in memory, then overwrites the file.
        file.writeBytes(remote.download(StringEncoder.encode(path)))
    }
}
