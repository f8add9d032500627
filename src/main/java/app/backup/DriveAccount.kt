package app.backup

import android.content.Context
import android.util.Base64
import java.io.FileNotFoundException
import java.io.IOException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * A Google Drive account of a KeePass remote source: its token reference and the remote file. Its Drive v3 calls
 * go to the address of the setting `monica.drive.url` (else Google's), with the token of [GoogleDriveSignIn].
 */
data class DriveAccount(
    val context: Context,
    val tokenRef: String,
    val fileId: String?,
    val remotePath: String,
) {
    private fun files(path: String = "drive/v3/files") = (System.getProperty("monica.drive.url") ?: "https://www.googleapis.com").toHttpUrl().newBuilder().addPathSegments(path)

    private fun call(url: okhttp3.HttpUrl, patch: RequestBody? = null): Response {
        val token = GoogleDriveSignIn.accessToken(tokenRef) ?: throw IllegalStateException("Google Drive 账户未登录")
        val response = OkHttpClient().newCall(Request.Builder().url(url).header("Authorization", "Bearer $token").apply { patch?.let(::patch) }.build()).execute()
        if (!response.isSuccessful) response.use { throw IOException("Google Drive HTTP ${it.code}: ${it.body?.string()}") }
        return response
    }

    /** The files named [name] in the folder [parentId]. */
    internal fun list(parentId: String, name: String): List<GoogleDriveFileDto> {
        val query = "'$parentId' in parents and name = '${name.replace("\\", "\\\\").replace("'", "\\'")}' and trashed = false"
        val body = call(files().addQueryParameter("q", query).addQueryParameter("fields", "files(id,name,mimeType,size,version,md5Checksum,modifiedTime,parents)").build()).use { it.body!!.string() }
        return json.decodeFromJsonElement(ListSerializer(GoogleDriveFileDto.serializer()), json.parseToJsonElement(body).jsonObject["files"]!!)
    }

    /** The file at [remotePath], found folder by folder from the drive's root. */
    internal fun find(): GoogleDriveFileDto = remotePath.trim('/').split('/').fold(null as GoogleDriveFileDto?) { parent, name ->
        list(parent?.id ?: "root", name).firstOrNull() ?: throw FileNotFoundException("Google Drive: $remotePath")
    }!!

    /** The file's content ([fileId], else the file at [remotePath]). */
    fun download(): ByteArray = call(files().addPathSegment(fileId ?: find().id).addQueryParameter("alt", "media").build()).use { it.body!!.bytes() }

    /** Replaces the file's content with [bytes] (Drive's media upload). */
    fun upload(bytes: ByteArray) = call(files("upload/drive/v3/files").addPathSegment(fileId ?: find().id).addQueryParameter("uploadType", "media").build(), bytes.toRequestBody("application/octet-stream".toMediaType())).close()

    private companion object {
        val json = Json { ignoreUnknownKeys = true }
    }
}

/** Bytes as text for the KeePass remote sources (Base64, one line). */
object BytesEncoder {
    fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)
}
