/*
 * Wraps a drive API client for one account, running every operation on the IO dispatcher so
 * callers can suspend from the main thread. Each call builds a fresh DriveApi, sometimes bound to
 * a path, so no remote state is kept between calls. Paths go through DriveApi.PathUtils before
 * they are listed or joined. Folder creation probes each level with findFileOrNull, which turns
 * HTTP 404 into null, and syncFile relies on this to create parent folders before it uploads.
 */
package app.backup

import android.content.Context
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DriveRepository(private val context: Context, private val accountId: String) {
    private fun createApi(path: String? = null): DriveApi {
        return DriveApi(context, accountId, path = path)
    }

    /**
     * Walks the normalized path one segment at a time and creates only the levels that are
     * missing. For "a/b" it checks "a", then "a/b", and throws if an existing level is not a
     * directory.
     */
    suspend fun ensureDirectories(remotePath: String) {
        withContext(Dispatchers.IO) {
            var current = ""
            DriveApi.PathUtils.normalizePath(remotePath).split('/')
                .filter { it.isNotBlank() }
                .forEach { segment ->
                    val next = DriveApi.PathUtils.joinPath(current, segment)
                    val existing = findFileOrNull(next)
                    if (existing == null) {
                        // At the first segment current is blank, so null is passed and the folder
                        // is made at the root.
                        createDirectory(current.ifBlank { null }, segment)
                    } else if (!existing.isDirectory) {
                        throw IllegalStateException("OneDrive 远端路径不是目录: $next")
                    }
                    current = next
                }
        }
    }

    /**
     * Keeps folders and files ending in .mdbx in any case. Folders sort first because descending
     * order puts true ahead of false; names then sort case-insensitively.
     */
    suspend fun listDatabases(path: String): List<ItemSnapshot> = withContext(Dispatchers.IO) {
        val normalized = DriveApi.PathUtils.normalizePath(path)
        listChildren(normalized).filter { item ->
            item.isDirectory || item.name.endsWith(".mdbx", ignoreCase = true)
        }.sortedWith(
            compareByDescending<ItemSnapshot> { it.isDirectory }
                .thenBy { it.name.lowercase() }
        )
    }

    suspend fun listChildren(path: String): List<ItemSnapshot> = withContext(Dispatchers.IO) {
        val normalized = DriveApi.PathUtils.normalizePath(path)
        createApi().listChildren(normalized)
    }

    suspend fun createDirectory(parentId: String?, name: String): ItemSnapshot = withContext(Dispatchers.IO) {
        createApi().createFolder(parentId, name)
    }

    suspend fun fetchRoot(remotePath: String) = withContext(Dispatchers.IO) {
        createApi(remotePath).fetchRoot()
    }

    suspend fun upload(path: String, localFile: File): UploadResult = withContext(Dispatchers.IO) {
        createApi(path).upload(localFile)
    }

    /**
     * Only HTTP 404 counts as absent. Other HTTP errors and all other exceptions propagate.
     */
    suspend fun findFileOrNull(fileName: String): FileSourceStat? = withContext(Dispatchers.IO) {
        try {
            createApi(fileName).fetchStat()
        } catch (e: OneDriveHttpException) {
            if (e.statusCode == 404) null else throw e
        }
    }

    /**
     * Failures are returned inside the Result instead of thrown, and the quota value itself is
     * discarded.
     */
    suspend fun fetchQuota(): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching<Unit> { createApi().fetchQuota() }
    }

    suspend fun uploadBytes(
        parentPath: String,
        name: String,
        bytes: ByteArray
    ): ItemSnapshot = withContext(Dispatchers.IO) {
        val remotePath = DriveApi.PathUtils.joinPath(DriveApi.PathUtils.normalizePath(parentPath), name)
        val result = createApi(remotePath).uploadBytes(bytes, null)
        // The snapshot is built locally: it has no id and is not a directory. Its size is the byte
        // count, and its version and time come from the upload result.
        ItemSnapshot(null, name, remotePath, false, result.versionToken, result.lastModified, bytes.size.toLong())
    }

    suspend fun syncFile(
        localPath: String,
        remoteFile: File,
        mode: WriteMode,
        expectedRemoteVersion: String?
    ): UploadResult = withContext(Dispatchers.IO) {
        // The folders are created first only when cleanPath yields non-blank text, so the upload
        // has a parent.
        val remoteDirectory = DriveApi.PathUtils.cleanPath(localPath)
        if (remoteDirectory.isNotBlank()) {
            ensureDirectories(remoteDirectory)
        }
        createApi(localPath).syncFile(remoteFile, mode, expectedRemoteVersion)
    }

    /** Uploads [data] as [fileName] into the folder [parentPath] (null: the root). */
    @JvmName("uploadBytesInto")
    suspend fun uploadBytes(parentPath: String?, fileName: String, data: ByteArray): ItemSnapshot =
        uploadBytes(parentPath.orEmpty(), fileName, data)

    /** The entries of the folder [path] (null: the root), as the vault file store lists them; a missing folder fails with HTTP 404. */
    suspend fun deletePath(path: String?): List<ItemSnapshot> = listChildren(path.orEmpty())

    suspend fun uploadFile(path: String, file: File): UploadResult = upload(path, file)

    /** Deletes the file at [remotePath]. */
    suspend fun deleteFile(remotePath: String) = withContext(Dispatchers.IO) { createApi(remotePath).delete() }

    /** A working sign-in and connection: the drive answers. */
    suspend fun checkConnection(): Result<Unit> = fetchQuota()

    /**
     * The whole remote file is returned as one in-memory array.
     */
    suspend fun download(remotePath: String): ByteArray = withContext(Dispatchers.IO) {
        createApi(remotePath).download()
    }
}
