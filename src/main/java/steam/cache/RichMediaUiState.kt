package steam.cache

import app.chat2.PendingAttachment

/**
 * Defaults describe an idle state: no catalog loaded, no pending attachment, and no recorded
 * upload completion.
 */
data class DrabeRixRichMediaUiState(
    val emoticons: List<Any> = emptyList(),
    val stickers: List<Any> = emptyList(),
    val effects: List<Any> = emptyList(),
    val catalogLoading: Boolean = false,
    val catalogFailure: Boolean = false,
    val pendingAttachment: PendingAttachment? = null,
    val attachmentSpoiler: Boolean = false,
    val attachmentPreparing: Boolean = false,
    val attachmentUploading: Boolean = false,
    val attachmentProgress: Float = 0f,
    val attachmentFailure: String? = null,
    val uploadCompletedAt: Long = 0L,
)
