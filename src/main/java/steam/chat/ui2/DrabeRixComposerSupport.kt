package steam.chat.ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.chat2.DrabeRixEffect
import app.chat2.DrabeRixEmoticon
import app.chat2.Effect
import app.chat2.PendingAttachment
import app.zenlazo.StoreGameShare
import steam.cache.DrabeRixRichMediaUiState

// The composer's names for the rich-media state of the open conversation.
internal val DrabeRixRichMediaUiState.attachment: PendingAttachment? get() = pendingAttachment

internal val DrabeRixRichMediaUiState.isUploading: Boolean get() = attachmentUploading

/** The picked attachment is still being read and readied for sending. */
internal val DrabeRixRichMediaUiState.isSending: Boolean get() = attachmentPreparing

internal val DrabeRixRichMediaUiState.uploadError: String? get() = attachmentFailure

/** The message text of a shared store game, led by the draft as its caption. */
internal fun StoreGameShare.buildShareText(caption: String): String = getShareText(caption)

/** The code an emoticon is written with in a chat message. */
internal fun DrabeRixEmoticon.toChatCode(): String = chatCode

/** The chat command that sends a sticker. */
internal fun Effect.toCommand(): String = command

/** The chat command that sends a room effect. */
internal fun DrabeRixEffect.toCommand(): String = command

/**
 * The pending store-game share above the composer: its game name (a tap hands its app id to
 * onSelected) and a button that drops the share.
 */
@Composable
internal fun SuggestionRow(
    share: StoreGameShare,
    onSelected: (Int) -> Unit,
    onClear: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        AssistChip(
            onClick = { onSelected(share.appId) },
            label = { Text(share.name, maxLines = 1, overflow = TextOverflow.Ellipsis) },
            leadingIcon = { Icon(Icons.Default.Share, contentDescription = null) },
            modifier = Modifier.weight(1f, fill = false).padding(end = 4.dp),
        )
        IconButton(onClick = onClear) {
            Icon(Icons.Default.Close, contentDescription = null)
        }
    }
}
