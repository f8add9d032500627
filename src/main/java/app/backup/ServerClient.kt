package app.backup

import com.thegrid.sardine.impl.OkHttpSardine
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

    /** Writes [data] as [fileName] in the folder [parentPath] (null: the root). */
    fun upload(parentPath: String?, fileName: String, data: ByteArray) =
        upload(WebDavClient.joinPath(parentPath.orEmpty(), fileName), data)
}
