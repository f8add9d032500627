package app.attachment

import android.content.ContentResolver
import android.net.Uri
import app.chat2.PendingAttachment
import W8.C_2
import W8.x_2
import l9.e_2

private class AttachmentRequestBody(
    private val resolver: ContentResolver,
    private val uri: Uri,
    private val attachment: PendingAttachment,
    private val onProgress: (Float) -> Unit,
) : C_2() {
    override fun b(): x_2? = x_2.b(attachment.mimeType)

    override fun a(): Long = attachment.sizeBytes

    override fun g(sink: e_2) {
        // A null stream throws UploadException rather than sending an empty body.
        val input =
            resolver.openInputStream(uri)
                ?: throw UploadException("Selected attachment is no longer available")
        input.use { stream ->
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
            var uploaded = 0L
            // Starting at -1 makes the first chunk always report, even at 0%.
            var lastReportedPercent = -1
            var read = stream.read(buffer)
            while (read >= 0) {
                sink.w0(buffer, 0, read)
                uploaded += read
                // 30 MB upload limit
                if (uploaded > 31_457_280L) {
                    throw UploadException("Steam chat attachments must be 30 MB or smaller")
                }
                // The floor of 1 avoids dividing by zero on empty files; 512 of 1024 bytes gives
                // 50.
                val percent = (uploaded * 100L / attachment.sizeBytes.coerceAtLeast(1L)).toInt()
                if (percent != lastReportedPercent) {
                    lastReportedPercent = percent
                    // Clamped because the bytes read can exceed the declared size.
                    onProgress(percent.coerceIn(0, 100) / 100f)
                }
                read = stream.read(buffer)
            }
        }
    }
}
