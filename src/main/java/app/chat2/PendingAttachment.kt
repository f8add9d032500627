package app.chat2

/** A file picked for sending in chat, before it is uploaded. */
data class PendingAttachment(
    val uri: String,
    val displayName: String,
    val mimeType: String,
    val sizeBytes: Long,
    val kind: AttachmentType,
)
