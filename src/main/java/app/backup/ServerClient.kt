package app.backup

import com.thegrid.sardine.impl.OkHttpSardine
import com.thegrid.sardine.impl.SardineException
import java.io.File
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * The WebDAV server of a remote MDBX vault, with basic authentication: a connection check, the
 * listing of a folder, and the vault file's download and upload. Paths are relative to [serverUrl].
 * Calls block; the vault code runs them on the IO dispatcher.
 */
class ServerClient(
    private val serverUrl: String,
    private val username: String,
    private val password: String,
) {
    private val sardine: OkHttpSardine by lazy { OkHttpSardine().apply { setCredentials(username, password) } }

    private fun url(path: String?): String = WebDavClient.buildUrl(serverUrl, path)

    /** Reaches the server's root folder with the credentials. */
    fun checkConnection(): Result<Unit> = runCatching {
        require(serverUrl.isNotBlank()) { "Server URL is empty" }
        sardine.list(url(null), 0)
        Unit
    }

    /** The entries of [path] ("" is the root), folders first. */
    fun list(path: String?): Result<List<ItemSnapshot>> = runCatching {
        val folder = WebDavClient.normalizeRemote(path)
        // The listing holds the folder itself too (its href is the asked path): that one is left out.
        val self = url(folder).toHttpUrl().pathSegments.filter { it.isNotEmpty() }.joinToString("/")
        sardine.list(url(folder), 1).filter { it.href?.path.orEmpty().trim('/') != self }.map { resource ->
            ItemSnapshot(
                id = resource.href?.toString(),
                name = resource.name,
                path = if (folder.isEmpty()) resource.name else "$folder/${resource.name}",
                isDirectory = resource.isDirectory,
                etag = resource.etag,
                modifiedAt = resource.modified?.time,
                size = resource.contentLength,
            )
        }.sortedWith(compareByDescending<ItemSnapshot> { it.isDirectory }.thenBy { it.name.lowercase() })
    }

    fun download(path: String): ByteArray = sardine.get(url(path)).use { it.readBytes() }

    /** Writes [bytes] at [path], making its missing parent folders first. */
    fun upload(path: String, bytes: ByteArray) {
        val segments = WebDavClient.normalizeRemote(path).split('/').dropLast(1)
        var folder = ""
        for (segment in segments) {
            folder = if (folder.isEmpty()) segment else "$folder/$segment"
            if (!sardine.exists(url(folder))) sardine.createDirectory(url(folder))
        }
        sardine.put(url(path), bytes, "application/octet-stream")
    }

    // ---- the vault file store's calls (RemoteVaultService) ----

    /** Makes the folder [path] and its missing parents. */
    fun openFile(path: String) {
        var folder = ""
        for (segment in WebDavClient.normalizeRemote(path).split('/').filter { it.isNotEmpty() }) {
            folder = if (folder.isEmpty()) segment else "$folder/$segment"
            if (!sardine.exists(url(folder))) sardine.createDirectory(url(folder))
        }
    }

    fun listFiles(): Result<Unit> = checkConnection()

    /** The object at [path], or null when the server has none (HTTP 404). */
    fun getItem(path: String): ItemSnapshot? = try {
        sardine.list(url(path), 0).firstOrNull()?.let { resource ->
            ItemSnapshot(resource.href?.toString(), resource.name, WebDavClient.normalizeRemote(path), resource.isDirectory,
                resource.etag, resource.modified?.time, resource.contentLength)
        }
    } catch (e: SardineException) {
        if (e.statusCode == 404) null else throw e
    }

    /** Writes [source] at [path]: CREATE_ONLY (also when [mode] is null) fails when it exists, IF_MATCH when its etag is not [expectedRevision]. */
    fun writeItem(path: String, source: File?, mode: WriteMode?, expectedRevision: String?): ItemSnapshot {
        requireNotNull(source) { "No file to write to $path" }
        val current = getItem(path)
        when (mode ?: WriteMode.CREATE_ONLY) {
            WriteMode.CREATE_ONLY -> if (current != null) throw SardineException(412, "Remote file already exists: $path")
            WriteMode.IF_MATCH -> if (current?.etag != expectedRevision) throw SardineException(412, "Remote file changed: $path")
            WriteMode.REPLACE -> Unit
        }
        upload(path, source.readBytes())
        return getItem(path) ?: ItemSnapshot(null, source.name, WebDavClient.normalizeRemote(path), false, null, null, source.length())
    }

    /** The entries of the folder [path] (null: the root); a missing folder throws (HTTP 404). */
    fun listItems(path: String?): List<ItemSnapshot> = list(path).getOrThrow()

    fun copyItem(path: String, source: File?) = upload(path, requireNotNull(source) { "No file to copy to $path" }.readBytes())

    /** Deletes the file at [path]. */
    fun delete(path: String) = sardine.delete(url(path))

    /** Writes [data] as [fileName] in the folder [parentPath] (null: the root). */
    fun upload(parentPath: String?, fileName: String, data: ByteArray) =
        upload(WebDavClient.joinPath(parentPath.orEmpty(), fileName), data)
}
