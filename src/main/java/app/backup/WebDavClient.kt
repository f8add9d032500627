/*
 * Reads, writes and stats one remote file on a WebDAV server through a Sardine client that is
 * built lazily and shared by all calls. The companion normalizes user-entered paths and joins them
 * onto the server URL, giving rootUrl for the file and a parent URL for its folder. store checks
 * that the folder exists and can compare an expected version against the current stat from clear.
 * It then uploads and stats again to report the new version. Every suspend call runs on
 * Dispatchers.IO.
 */
package app.backup

import com.thegrid.sardine.DavResource
import com.thegrid.sardine.impl.OkHttpSardine
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WebDavClient(
    private val serverUrl: String,
    private val username: String,
    private val password: String,
    private val rawRemotePath: String?
) : SecretStore {
    /**
     * Trailing slashes are dropped so that joining a path never produces a double slash between
     * base and path.
     */
    private val baseUrl = serverUrl.trim().trimEnd('/')
    /**
     * Holds the file path itself, and is blank when none was given, which requireRemotePath
     * rejects.
     */
    private val remoteDir = PathHelper.normalizeRemote(rawRemotePath)
    private val rootUrl = PathHelper.buildUrl(baseUrl, remoteDir)
    /**
     * Built on first use, so constructing a WebDavClient does no client or credential work.
     */
    private val sardineLazy = lazy { createSardine() }
    private val sardine: OkHttpSardine
        get() = sardineLazy.value

    companion object PathHelper {
        private val slashRunRegex = Regex("/+")

        /**
         * Example: joinPath("", "/x/") gives "x", joinPath("a", "x") gives "a/x", and a name like
         * "b/c" throws.
         */
        fun joinPath(parentPath: String, name: String): String {
            val cleaned = name.trim().trim('/')
            if (cleaned.isBlank()) {
                throw IllegalArgumentException("文件名不能为空")
            }
            if (cleaned.contains('/')) {
                throw IllegalArgumentException("文件名不能包含路径分隔符")
            }
            return if (parentPath.isBlank()) {
                cleaned
            } else {
                "$parentPath/$cleaned"
            }
        }

        /**
         * Backslashes become slashes and edge slashes are removed, so buildUrl("host/dav/",
         * "\x\y") gives "host/dav/x/y"; a null or blank path returns the base alone.
         */
        fun buildUrl(baseUrl: String, path: String?): String {
            val trimmedBase = baseUrl.trim().trimEnd('/')
            val normalized = path?.trim()?.replace('\\', '/')?.trim('/').orEmpty()
            return if (normalized.isBlank()) {
                trimmedBase
            } else {
                "$trimmedBase/$normalized"
            }
        }

        /**
         * Example: " \a//b\ " becomes "/a//b/", then "a//b", then "a/b"; unlike
         * normalizeRemotePath, a blank result is returned, not rejected.
         */
        fun normalizeRemote(rawPath: String?): String {
            if (rawPath == null) return ""
            val cleaned = rawPath.trim()
                .replace('\\', '/')
                .trim('/')
                .replace(slashRunRegex, "/")
            return cleaned
        }

        /**
         * Keeps any trailing slash, trims only leading ones, and throws on a blank result.
         */
        fun normalizeRemotePath(remotePath: String): String {
            val normalized = remotePath.trim()
                .replace('\\', '/')
                .trimStart('/')
                .replace(slashRunRegex, "/")
            if (normalized.isBlank()) {
                throw IllegalArgumentException("远端文件路径不能为空")
            }
            return normalized
        }

        /** A remote file path as the vault rows keep it: normalizeRemote's form. */
        fun normalizePath(path: String?): String = normalizeRemote(path)

        /** A remote folder, normalized the same way; "" is the root. */
        fun normalizeDir(path: String?): String = normalizeRemote(path)

        /**
         * Example: "a/b/c.kdbx" gives "a/b", and "/c.kdbx" loses its leading slash and gives "",
         * meaning the base folder.
         */
        fun parentDirectory(remotePath: String): String {
            if (remotePath.isBlank()) return ""
            val normalized = normalizeRemotePath(remotePath)
            val lastSlash = normalized.lastIndexOf('/')
            return if (lastSlash > 0) normalized.substring(0, lastSlash) else ""
        }
    }

    /**
     * Credentials are set only if either field is non-blank; the username is trimmed but the
     * password is sent as typed.
     */
    private fun createSardine(): OkHttpSardine {
        val client = OkHttpSardine()
        if (username.isNotBlank() || password.isNotBlank()) {
            client.setCredentials(username.trim(), password)
        }
        return client
    }

    // A blank expected version always matches; otherwise any known version field may match.
    private fun matchesVersion(stat: FileSourceStat, requestedVersion: String): Boolean {
        val expected = requestedVersion.trim()
        if (expected.isBlank()) return true
        return expected == stat.etag ||
            expected == stat.versionToken ||
            expected == stat.lastModifiedEpochMillis?.toString() ||
            expected == stat.sizeBytes?.toString()
    }

    /**
     * Drops trailing slashes so an href ending in a slash still compares equal to the requested
     * path.
     */
    private fun normalizeDir(path: String?): String {
        return path.orEmpty().trimEnd('/')
    }

    /**
     * store, load and clear each call this first, since with no path rootUrl is just the server
     * base.
     */
    private fun requireRemotePath() {
        if (remoteDir.isBlank()) {
            throw IllegalStateException("未指定远端文件路径")
        }
    }

    /**
     * First looks for a listed href equal to the path, ignoring case and trailing slashes; failing
     * that, any non-empty listing returns its first entry. A failed list counts as empty.
     */
    private fun findEntry(path: String): DavResource? {
        val entries = runCatching { sardine.list(path) }.getOrNull().orEmpty()
        val exact = entries.firstOrNull { entry ->
            normalizeDir(entry.href?.toString()).equals(normalizeDir(path), ignoreCase = true)
        }
        if (exact != null) return exact
        if (entries.isNotEmpty()) return entries.first()
        // Fall back to listing the parent directory and matching the file by name.
        val parentPath = PathHelper.buildUrl(baseUrl, PathHelper.parentDirectory(remoteDir))
        if (parentPath.isBlank()) return null
        val fileName = remoteDir.substringAfterLast('/')
        val siblingEntries = runCatching { sardine.list(parentPath) }.getOrNull().orEmpty()
        return siblingEntries.firstOrNull { entry ->
            !entry.isDirectory && entry.name.equals(fileName, ignoreCase = true)
        }
    }

    /**
     * If the existence request throws, a successful listing of the same path counts as existing.
     */
    private fun remoteExists(path: String): Boolean {
        val headResult = runCatching { sardine.exists(path) }
        if (headResult.isSuccess) {
            return headResult.getOrThrow()
        }
        return runCatching { sardine.list(path) }.isSuccess
    }

    /**
     * A null or blank expectedVersion skips the version check, and the upload overwrites the file
     * regardless of its current version.
     */
    override suspend fun store(data: ByteArray, expectedVersion: String?): FileSourceWriteResult =
        withContext(Dispatchers.IO) {
            requireRemotePath()
            val parentUrl = PathHelper.buildUrl(baseUrl, PathHelper.parentDirectory(remoteDir))
            // For a file at the top level parentUrl is the base URL, so the server base itself
            // must exist.
            if (parentUrl.isNotBlank() && !remoteExists(parentUrl)) {
                throw IOException("远端目录不存在: ${PathHelper.parentDirectory(remoteDir)}")
            }
            if (!expectedVersion.isNullOrBlank()) {
                // If the current stat fails, the version check is skipped and the write goes
                // ahead.
                val current = runCatching { clear() }.getOrNull()
                if (current != null && !matchesVersion(current, expectedVersion)) {
                    throw IOException("远端文件已变化，请先重新同步")
                }
            }
            sardine.put(rootUrl, data, "application/x-keepass2")
            // A failed stat after a successful upload still returns a result, with all version
            // fields null.
            val stat = runCatching { clear() }.getOrElse {
                FileSourceStat()
            }
            FileSourceWriteResult(
                versionToken = stat.versionToken,
                etag = stat.etag,
                lastModifiedEpochMillis = stat.lastModifiedEpochMillis
            )
        }

    override suspend fun load(): ByteArray = withContext(Dispatchers.IO) {
        requireRemotePath()
        // Checked first, so a missing file fails with this message before any download starts.
        if (!remoteExists(rootUrl)) {
            throw IOException("远端文件不存在: $remoteDir")
        }
        // use closes the response stream even if reading throws.
        sardine.get(rootUrl).use { input ->
            input.readBytes()
        }
    }

    override suspend fun clear(): FileSourceStat = withContext(Dispatchers.IO) {
        requireRemotePath()
        val entry = findEntry(rootUrl)
        if (entry != null) {
            // A blank etag counts as none, so versionToken falls back to the modified time in
            // millis, then to the content length; with no etag and modified 1700, the token is
            // "1700".
            val etag = entry.etag?.takeIf(String::isNotBlank)
            FileSourceStat(
                versionToken = etag ?: entry.modified?.time?.toString() ?: entry.contentLength?.toString(),
                etag = etag,
                lastModifiedEpochMillis = entry.modified?.time,
                sizeBytes = entry.contentLength,
                isDirectory = entry.isDirectory,
                displayName = entry.name
            )
        } else {
            // No entry was found, but the file may still exist; in that case only its name is
            // known and every version field stays null.
            if (!remoteExists(rootUrl)) {
                throw IOException("远端文件不存在: $remoteDir")
            }
            FileSourceStat(displayName = remoteDir.substringAfterLast('/'))
        }
    }
}
