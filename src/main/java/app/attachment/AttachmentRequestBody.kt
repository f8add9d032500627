/*
 * Streams a content URI's bytes into an OkHttp upload body, taking type and length from the
 * attachment record. Each writeTo call reopens the stream, enforces a byte ceiling, and reports
 * progress only when the whole percent changes.
 */
package app.attachment

import android.content.ContentResolver
import android.net.Uri
import app.chat2.PendingAttachment
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink

internal class AttachmentRequestBody(
    private val resolver: ContentResolver,
    private val uri: Uri,
    private val attachment: PendingAttachment,
    private val onProgress: (Float) -> Unit,
) : RequestBody() {
    override fun contentType(): MediaType? = attachment.mimeType.toMediaTypeOrNull()

    override fun contentLength(): Long = attachment.sizeBytes

    override fun writeTo(sink: BufferedSink) {
        val input =
            resolver.openInputStream(uri)
                ?: throw UploadException("Selected attachment is no longer available")
        input.use { stream ->
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
            var uploaded = 0L
            var lastReportedPercent = -1
            var read = stream.read(buffer)
            while (read >= 0) {
                sink.write(buffer, 0, read)
                uploaded += read
                // 30 MB upload limit
                if (uploaded > 31_457_280L) {
                    throw UploadException("Steam chat attachments must be 30 MB or smaller")
                }
                // Dividing by at least 1 avoids division by zero; 1,500 of 3,000 bytes gives 50.
                val percent = (uploaded * 100L / attachment.sizeBytes.coerceAtLeast(1L)).toInt()
                if (percent != lastReportedPercent) {
                    lastReportedPercent = percent
                    // Clamping keeps the fraction within 0..1 if the stream yields more bytes than
                    // sizeBytes.
                    onProgress(percent.coerceIn(0, 100) / 100f)
                }
                read = stream.read(buffer)
            }
        }
    }
}
