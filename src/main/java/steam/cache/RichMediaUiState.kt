package steam.cache

import app.chat2.DrabeRixEffect
import app.chat2.DrabeRixEmoticon
import app.chat2.Effect
import app.chat2.PendingAttachment

/**
 * Defaults describe an idle state: no catalog loaded, no pending attachment, and no recorded
 * upload completion.
 */
data class RichMediaUiState(
    val emoticons: List<DrabeRixEmoticon> = emptyList(),
    val stickers: List<Effect> = emptyList(),
    val effects: List<DrabeRixEffect> = emptyList(),
    val catalogLoading: Boolean = false,
    val catalogFailure: Boolean = false,
    val pendingAttachment: PendingAttachment? = null,
    val attachmentSpoiler: Boolean = false,
    val attachmentPreparing: Boolean = false,
    val attachmentUploading: Boolean = false,
    val uploadProgress: Float = 0f,
    val attachmentFailure: String? = null,
    val uploadCompletedAt: Long = 0L,
) {
    /** The upload's progress, under the name the attachment sheet reads. */
    val attachmentProgress: Float get() = uploadProgress
}

/** The same state under the name the chat screens import it by. */
typealias DrabeRixRichMediaUiState = RichMediaUiState
