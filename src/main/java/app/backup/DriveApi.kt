package app.backup

import android.content.Context
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.File
import java.net.URLEncoder
import java.time.Instant

/** What an upload to OneDrive reports back. */
data class UploadResult(
    val versionToken: String? = null,
    val lastModified: Long? = null,
    val remoteId: String? = null,
    val size: Long? = null,
)

/**
 * The OneDrive file calls of the MDBX vaults, on Microsoft Graph (`/me/drive`), for one signed-in
 * account and, where a call works on one file, one remote [path]. The access token comes from
 * [OneDriveAuthenticator]; without one every call fails with HTTP 401 ("not signed in").
 */
internal class DriveApi(
    private val context: Context,
    private val accountId: String,
    private val path: String? = null,
    private val graphBaseUrl: String = System.getProperty("monica.graph.url") ?: GRAPH_BASE_URL,
) {
    private val json = Json { ignoreUnknownKeys = true }

    private fun token(): String = OneDriveAuthenticator(context).session(accountId).accessToken
        ?: throw OneDriveHttpException(401, "OneDrive account not signed in")

    private fun itemUrl(remotePath: String?, suffix: String = ""): String {
        val normalized = normalizePath(remotePath)
        if (normalized.isEmpty()) return "$graphBaseUrl/me/drive/root" + (if (suffix.isEmpty()) "" else "/$suffix")
        val encoded = normalized.split('/').joinToString("/") { URLEncoder.encode(it, "UTF-8").replace("+", "%20") }
        return "$graphBaseUrl/me/drive/root:/$encoded" + (if (suffix.isEmpty()) "" else ":/$suffix")
    }

    private fun execute(builder: Request.Builder): Response {
        val response = client.newCall(builder.header("Authorization", "Bearer ${token()}").build()).execute()
        if (!response.isSuccessful) {
            val body = response.body?.string().orEmpty()
            response.close()
            throw OneDriveHttpException(response.code, body)
        }
        return response
    }

    private fun executeItem(builder: Request.Builder): OneDriveDriveItemDto =
        execute(builder).use { json.decodeFromString(OneDriveDriveItemDto.serializer(), it.body!!.string()) }

    private fun OneDriveDriveItemDto.toSnapshot(parent: String): ItemSnapshot = ItemSnapshot(
        id = id, name = name, path = joinPath(parent, name), isDirectory = folder != null,
        etag = eTag, modifiedAt = parseTime(lastModifiedDateTime), size = size,
    )

    private fun OneDriveDriveItemDto.toResult(): UploadResult =
        UploadResult(eTag, parseTime(lastModifiedDateTime), id, size)

    /** The folder's entries, every page of them. */
    fun listChildren(folder: String): List<ItemSnapshot> {
        val parent = normalizePath(folder)
        val items = mutableListOf<ItemSnapshot>()
        var url: String? = itemUrl(parent, "children")
        while (url != null) {
            val page = execute(Request.Builder().url(url).get()).use {
                json.decodeFromString(OneDriveChildrenResponseDto.serializer(), it.body!!.string())
            }
            page.value.mapTo(items) { it.toSnapshot(parent) }
            url = page.nextLink
        }
        return items
    }

    /** Makes the folder [name] under [parentPath] (the root when null); an existing one fails. */
    fun createFolder(parentPath: String?, name: String): ItemSnapshot {
        val body = buildJsonObject {
            put("name", name)
            putJsonObject("folder") {}
            put("@microsoft.graph.conflictBehavior", "fail")
        }.toString().toRequestBody(JSON)
        return executeItem(Request.Builder().url(itemUrl(parentPath, "children")).post(body)).toSnapshot(normalizePath(parentPath))
    }

    /** The item at this API's path. */
    fun fetchRoot(): ItemSnapshot = executeItem(Request.Builder().url(itemUrl(path)).get())
        .toSnapshot(normalizePath(path).substringBeforeLast('/', ""))

    fun fetchStat(): FileSourceStat = executeItem(Request.Builder().url(itemUrl(path)).get()).let {
        FileSourceStat(it.eTag, it.eTag, parseTime(it.lastModifiedDateTime), it.size, it.id, it.parentReference?.driveId, it.folder != null, it.name)
    }

    /** Reads the drive (its quota): a working sign-in and connection. */
    fun fetchQuota() {
        execute(Request.Builder().url("$graphBaseUrl/me/drive").get()).close()
    }

    fun download(): ByteArray = execute(Request.Builder().url(itemUrl(path, "content")).get()).use { it.body!!.bytes() }

    /** Deletes the item at this API's path. */
    fun delete() {
        execute(Request.Builder().url(itemUrl(path)).delete()).close()
    }

    /** Writes [bytes] at this API's path; with [expectedVersion] only over that version (If-Match). */
    fun uploadBytes(bytes: ByteArray, expectedVersion: String?): UploadResult =
        put(bytes.toRequestBody(OCTET), expectedVersion, "replace")

    fun upload(localFile: File): UploadResult = uploadBytes(localFile.readBytes(), null)

    /** Writes [file] at this API's path as [mode] asks: only new, over anything, or over [expectedVersion]. */
    fun syncFile(file: File, mode: WriteMode, expectedVersion: String?): UploadResult = when (mode) {
        WriteMode.CREATE_ONLY -> put(file.readBytes().toRequestBody(OCTET), null, "fail")
        WriteMode.REPLACE -> put(file.readBytes().toRequestBody(OCTET), null, "replace")
        WriteMode.IF_MATCH -> put(file.readBytes().toRequestBody(OCTET), expectedVersion, "replace")
    }

    private fun put(body: RequestBody, ifMatch: String?, conflictBehavior: String): UploadResult {
        val url = itemUrl(path, "content") + "?@microsoft.graph.conflictBehavior=$conflictBehavior"
        val builder = Request.Builder().url(url).put(body)
        if (ifMatch != null) builder.header("If-Match", ifMatch)
        return executeItem(builder).toResult()
    }

    /** Remote paths as OneDrive vault rows keep them: no leading or trailing slash, "" is the root. */
    object PathUtils {
        fun normalizePath(path: String?): String =
            path.orEmpty().replace('\\', '/').split('/').filter { it.isNotBlank() }.joinToString("/")

        fun joinPath(parent: String, name: String): String =
            listOf(normalizePath(parent), normalizePath(name)).filter { it.isNotEmpty() }.joinToString("/")

        fun cleanPath(path: String?): String = normalizePath(path).substringBeforeLast('/', "")
    }

    companion object {
        const val GRAPH_BASE_URL = "https://graph.microsoft.com/v1.0"
        private val JSON = "application/json".toMediaType()
        private val OCTET = "application/octet-stream".toMediaType()
        private val client by lazy { OkHttpClient() }

        fun normalizePath(path: String?): String = PathUtils.normalizePath(path)
        fun normalizeDir(path: String?): String = PathUtils.normalizePath(path)
        fun joinPath(parent: String, name: String): String = PathUtils.joinPath(parent, name)

        private fun parseTime(value: String?): Long? = value?.let { runCatching { Instant.parse(it).toEpochMilli() }.getOrNull() }
    }
}
