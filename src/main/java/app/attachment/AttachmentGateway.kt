package app.attachment

import android.content.ContentResolver
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import app.account.Account
import app.chat2.AttachmentType
import app.chat2.CatalogFilter
import app.chat2.MessageSource
import app.chat2.PendingAttachment
import java.net.URLEncoder
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import steam.BrabeLorApi
import steam.SteamHttp

/**
 * Chat attachments over the Steam Community chat upload: a picked file is described from its
 * content URI, then sent in three steps (begin the upload with the file's size, SHA-1 and image
 * size, PUT the bytes to the cloud URL Steam answers with, commit the upload into the friend's or
 * the group room's chat), with the account's community login cookies.
 */
class AttachmentGateway(
    context: Context,
    private val client: OkHttpClient = SteamHttp.instance,
    private val communityBase: String = BrabeLorApi.COMMUNITY_BASE,
) : MessageSource {
    private val resolver: ContentResolver = context.applicationContext.contentResolver

    override suspend fun fetch(p0: String): Any? = withContext(Dispatchers.IO) { describe(p0) }

    /** Uploads [p2] into the chat that [p1] names, as a spoiler when [p3]; [p4] hears the progress (0 to 1). */
    override suspend fun send(p0: Account, p1: CatalogFilter, p2: PendingAttachment, p3: Boolean, p4: (Any?) -> Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val onProgress = p4 as (Float) -> Unit
        withContext(Dispatchers.IO) { upload(p0, p1, p2, p3, onProgress) }
        return Unit
    }

    /** The name, type and size of the file behind [rawUri]; only images and videos go to chat. */
    private fun describe(rawUri: String): PendingAttachment {
        val uri = Uri.parse(rawUri)
        var name: String? = null
        var size = -1L
        resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                if (nameIndex >= 0 && !cursor.isNull(nameIndex)) name = cursor.getString(nameIndex)
                if (sizeIndex >= 0 && !cursor.isNull(sizeIndex)) size = cursor.getLong(sizeIndex)
            }
        }
        // A file picked by path has no type from the resolver: a picture is known by its decoding.
        val mimeType = resolver.getType(uri) ?: pictureType(uri) ?: "application/octet-stream"
        val kind = when {
            mimeType.startsWith("image/") -> AttachmentType.IMAGE
            mimeType.startsWith("video/") -> AttachmentType.VIDEO
            else -> throw UploadException("Steam chat accepts only images and videos", failure = SyncErrorType.FILE_REJECTED)
        }
        // Counted by reading, no further than the limit: a file's stream skips past its end, or fails to.
        if (size < 0) size = resolver.openInputStream(uri)?.use { stream ->
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
            var read = 0L
            while (read <= MAX_BYTES) read += stream.read(buffer).takeIf { it >= 0 } ?: break
            read
        } ?: -1L
        if (size <= 0) throw UploadException("Selected attachment is no longer available")
        if (size > MAX_BYTES) throw UploadException("Steam chat attachments must be 30 MB or smaller", failure = SyncErrorType.FILE_REJECTED)
        return PendingAttachment(rawUri, name ?: uri.lastPathSegment ?: "attachment", mimeType, size, kind)
    }

    /**
     * Uploads the picture behind [rawUri] to Steam's cloud without posting it into a chat (begun and put, not
     * committed): the SHA-1 that names it, for a group's avatar. A file that is no picture or video is refused first.
     */
    fun uploadPicture(account: Account, rawUri: String): ByteArray {
        val (_, fileFields) = put(sessionOf(account), Uri.parse(rawUri), describe(rawUri)) {}
        return fileFields.first { it.first == "file_sha" }.second.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
    }

    private fun upload(account: Account, target: CatalogFilter, attachment: PendingAttachment, spoiler: Boolean, onProgress: (Float) -> Unit) {
        val session = sessionOf(account)
        val (begin, fileFields) = put(session, Uri.parse(attachment.uri), attachment, onProgress)
        val targetFields = when (target) {
            is CatalogFilter.Search -> listOf("friend_steamid" to target.query)
            is CatalogFilter.Credentials -> listOf("chat_group_id" to target.user, "chat_id" to target.token)
        }
        val commitFields = fileFields.filter { it.first != "file_size" } + listOf(
            "success" to "1",
            "ugcid" to begin.ugcId,
            "timestamp" to begin.timestamp.toString(),
            "hmac" to begin.hmac,
            "spoiler" to if (spoiler) "1" else "0",
        ) + targetFields
        post(session, "/chat/commitfileupload/", commitFields, "commit the upload")
        onProgress(1f)
    }

    /** Begins the upload of [attachment] (its size, SHA-1 and image size) and puts its bytes to the cloud URL Steam answers with. */
    private fun put(session: DrabeRixUploadSession, uri: Uri, attachment: PendingAttachment, onProgress: (Float) -> Unit): Pair<BeginUploadResponse, List<Pair<String, String>>> {
        val sha = sha1(uri)
        val (width, height) = imageSize(uri, attachment)
        val fileFields = listOf(
            "file_size" to attachment.sizeBytes.toString(),
            "file_name" to attachment.displayName,
            "file_sha" to sha,
            "file_image_width" to width.toString(),
            "file_image_height" to height.toString(),
            "file_type" to attachment.mimeType,
        )
        val begin = parseBegin(post(session, "/chat/beginfileupload/", fileFields, "begin the upload"))
        onProgress(0f)
        val put = Request.Builder()
            .url(begin.cloudUrl)
            .headers(Headers.Builder().apply { begin.requestHeaders.filterIsInstance<Pair<String, String>>().forEach { (name, value) -> add(name, value) } }.build())
            .put(AttachmentRequestBody(resolver, uri, attachment, onProgress))
            .build()
        client.newCall(put).execute().use { response ->
            if (!response.isSuccessful) throw UploadException.createCloudUploadError(response.code)
        }
        return begin to fileFields
    }

    private fun sessionOf(account: Account): DrabeRixUploadSession {
        val cookie = account.steamLoginSecure?.takeIf { it.isNotBlank() }
        val sessionId = account.sessionId?.takeIf { it.isNotBlank() }
        if (cookie == null || sessionId == null) throw UploadException.createAuthenticationError("Steam community session expired")
        if (account.isLimited) throw UploadException("Limited Steam accounts can't upload chat images", failure = SyncErrorType.LIMITED_ACCOUNT)
        // The stored cookie is already URL-encoded (as the maFile and the sign-in give it): encoding it once more
        // would send another cookie.
        return DrabeRixUploadSession(sessionId, URLEncoder.encode(java.net.URLDecoder.decode(cookie, "UTF-8"), "UTF-8"))
    }

    /** POSTs a chat upload step; Steam's `success` other than 1 is a rejection with its result code. */
    private fun post(session: DrabeRixUploadSession, path: String, fields: List<Pair<String, String>>, operation: String): JsonObject {
        val form = FormBody.Builder().add("sessionid", session.sessionId).add("l", "schinese")
            .apply { fields.forEach { (name, value) -> add(name, value) } }.build()
        val request = Request.Builder().url(communityBase.trimEnd('/') + path).post(form)
            .header("Cookie", "steamLoginSecure=${session.encodedSteamLoginSecure}; sessionid=${session.sessionId}")
            .build()
        val body = client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw UploadException.createOperationError(operation, response.code)
            response.body?.string().orEmpty()
        }
        val json = runCatching { JSON.parseToJsonElement(body) as JsonObject }.getOrNull()
            ?: throw UploadException("Steam answered the upload unreadably", failure = SyncErrorType.SERVICE)
        val success = json.text("success")?.toIntOrNull() ?: 0
        if (success != 1) throw UploadException.createAttachmentRejectedError(success, json.text("message"))
        return json
    }

    private fun parseBegin(json: JsonObject): BeginUploadResponse {
        val result = json["result"] as? JsonObject ?: throw UploadException("Steam gave no upload target", failure = SyncErrorType.SERVICE)
        val host = result.text("url_host") ?: throw UploadException("Steam gave no upload target", failure = SyncErrorType.SERVICE)
        val scheme = if (result.text("use_https") == "false") "http" else "https"
        val headers = (result["request_headers"] as? JsonArray).orEmpty().mapNotNull { element ->
            val header = element as? JsonObject ?: return@mapNotNull null
            val name = header.text("name") ?: return@mapNotNull null
            name to header.text("value").orEmpty()
        }
        return BeginUploadResponse(
            cloudUrl = "$scheme://$host${result.text("url_path").orEmpty()}",
            requestHeaders = headers,
            ugcId = result.text("ugcid").orEmpty(),
            timestamp = result.text("timestamp")?.toLongOrNull() ?: 0L,
            hmac = result.text("hmac").orEmpty(),
        )
    }

    private fun sha1(uri: Uri): String {
        val digest = MessageDigest.getInstance("SHA-1")
        val input = resolver.openInputStream(uri) ?: throw UploadException("Selected attachment is no longer available")
        input.use { stream ->
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
            while (true) {
                val read = stream.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }

    /** The type of a picture that decodes (image/png, image/jpeg, ...); null for anything else. */
    private fun pictureType(uri: Uri): String? {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        runCatching { resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) } }
        return options.outMimeType
    }

    /** The pixel size of an image; 0 by 0 for videos and images that can't be decoded. */
    private fun imageSize(uri: Uri, attachment: PendingAttachment): Pair<Int, Int> {
        if (attachment.kind != AttachmentType.IMAGE) return 0 to 0
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        return options.outWidth.coerceAtLeast(0) to options.outHeight.coerceAtLeast(0)
    }

    private fun JsonObject.text(key: String): String? = (this[key] as? JsonPrimitive)?.contentOrNull?.takeIf { it.isNotEmpty() }

    private companion object {
        const val MAX_BYTES = 31_457_280L
        val JSON = Json { ignoreUnknownKeys = true }
    }
}
