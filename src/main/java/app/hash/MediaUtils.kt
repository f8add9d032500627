/*
 * Helpers for media handling: JSON image-URL and string lookup, proportional bitmap downscaling,
 * SHA-256 hex keys and size-bounded cache trimming. The internal functions only delegate to
 * private implementations, and the image-URL lookup reuses the same string reader as
 * getStringOrEmpty.
 */
package app.hash

import android.graphics.Bitmap
import java.io.File
import java.security.MessageDigest
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

internal fun JsonObject.getImageUrl(key: String): String? = findImageUrl(this, key)

internal fun scaleToWidth(bitmap: Bitmap, maxWidth: Int): Bitmap = scaleBitmapToWidth(bitmap, maxWidth)

internal fun hashKey(key: String): String = sha256Hex(key)

internal fun JsonObject.getStringOrEmpty(key: String): String = readStringOrEmpty(this, key)

private fun findImageUrl(v: JsonObject, key: String): String? {
    // A plain value is returned as is, with JSON null giving null; a nested object is searched by
    // candidate keys; arrays give null.
    when (val raw = v[key]) {
        is JsonPrimitive -> return raw.contentOrNull
        is JsonObject -> {
            // Keys are checked in this order and the first non-blank one wins, so
            // {"url":"a","static":"b"} yields "a".
            val candidates = listOf("image", "image_url", "url", "static")
            return candidates.firstNotNullOfOrNull { candidate ->
                readStringOrEmpty(raw, candidate).takeIf { it.isBlank().not() }
            }
        }
        else -> return null
    }
}

// Deletes the oldest non-partial files until the directory fits into maxSizeBytes; protected paths are kept.
fun trimCacheDirectory(directory: File, maxSizeBytes: Long, protectedPaths: Set<String>): List<File> {
    // A missing or unreadable directory counts as empty; .part files are neither counted nor
    // deleted.
    val files = (directory.listFiles() ?: emptyArray())
        .filter { file -> file.isFile && !file.name.endsWith(".part") }
        .toMutableList()
    var totalBytes = files.sumOf { file -> file.length() }
    if (totalBytes <= maxSizeBytes) return emptyList()

    val deleted = mutableListOf<File>()
    // Files go oldest first; protected files are skipped but still counted, so the total can stay
    // above the limit.
    for (file in files.sortedBy { file -> file.lastModified() }) {
        if (totalBytes <= maxSizeBytes) break
        if (file.absolutePath in protectedPaths) continue
        val size = file.length()
        if (file.delete()) {
            totalBytes -= size
            deleted += file
        }
    }
    return deleted
}

private fun scaleBitmapToWidth(bitmap: Bitmap, maxWidth: Int): Bitmap {
    if (bitmap.width <= maxWidth) return bitmap
    return Bitmap.createScaledBitmap(
        bitmap,
        maxWidth,
        (bitmap.height.toLong() * maxWidth / bitmap.width).toInt().coerceAtLeast(1),
        true
    )
}

private fun sha256Hex(value: String): String =
    MessageDigest.getInstance("SHA-256")
        .digest(value.toByteArray(Charsets.UTF_8))
        .joinToString(separator = "") { byte -> "%02x".format(byte) }

private fun readStringOrEmpty(v: JsonObject, key: String): String = (v[key] as? JsonPrimitive)?.contentOrNull.orEmpty()
