/*
 * Builds the chat message input: a row with an attachments toggle, a text field with an emoji
 * toggle, and a send button, plus animated sections above and below it for upload progress, upload
 * errors, a pending game share, the attachment actions and the emoji panel. Draft text, the
 * pending share and both panel flags are local saveable state, and the helper classes receive them
 * as MutableState and write to them directly. Upload and attachment data come only from
 * richMediaState, and every change to them goes out through callbacks.
 */
package steam.chat.ui2

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.R
import app.zenlazo.StoreGameShare
import chat.richmedia.picker.DrabeRixAttachmentSheet
import chat.richmedia.picker.rememberFileAttachmentPicker
import chat.richmedia.picker.rememberImageAttachmentPicker
import steam.cache.DrabeRixRichMediaUiState as RichMediaUiState

@Composable
fun DrabeRixComposer(
    draftKey: String,
    richMediaState: RichMediaUiState,
    pendingShare: StoreGameShare? = null,
    onPendingShareConsumed: () -> Unit = {},
    onSend: (String) -> Unit,
    onAttachmentSelected: (Uri) -> Unit,
    onAttachmentSpoilerChanged: (Boolean) -> Unit,
    onUploadAttachment: () -> Unit,
    onClearAttachment: () -> Unit,
    onClearAttachmentFailure: () -> Unit,
    onRefreshCatalogs: () -> Unit,
    onSendDraft: (Int) -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // Each saveable is keyed by draftKey, so a new key starts with an empty draft, no pending
    // share and both panels closed, while the values for the same key survive configuration
    // changes.
    val pendingAttachment = rememberSaveable(draftKey) { mutableStateOf<StoreGameShare?>(null) }
    val draft = rememberSaveable(draftKey) { mutableStateOf("") }
    // Whether the emoji and sticker panel is open.
    val sending = rememberSaveable(draftKey) { mutableStateOf(false) }
    // Whether the attachment actions row is open.
    val expanded = rememberSaveable(draftKey) { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    val launchImagePicker = rememberImageAttachmentPicker(onAttachmentSelected)
    val launchFilePicker = rememberFileAttachmentPicker(onAttachmentSelected)
    // Non-blank text or a pending share alone enables the send button; upload state plays no part
    // here.
    val isEnabled = draft.value.isNotBlank() || pendingAttachment.value != null
    // Prefers the share text built from the pending share and the untrimmed draft, and falls back
    // to the trimmed draft when that is blank or there is no share. For example, a draft of "  hi
    // " with no share sends "hi", while a draft of only spaces sends nothing and stays as it is.
    // The draft and the share are cleared only after a send.
    val onSendClick: () -> Unit = {
        var text = pendingAttachment.value?.buildShareText(draft.value).orEmpty()
        if (text.isBlank()) {
            text = draft.value.trim()
        }
        if (text.isNotEmpty()) {
            onSend(text)
            draft.value = ""
            pendingAttachment.value = null
        }
    }

    // Moves an incoming share into the composer and reports it as consumed.
    LaunchedEffect(draftKey, pendingShare) {
        if (pendingShare == null) return@LaunchedEffect
        pendingAttachment.value = pendingShare
        onPendingShareConsumed()
    }

    // Back closes the emoji panel and the attachment actions first.
    BackHandler(enabled = sending.value || expanded.value) {
        sending.value = false
        expanded.value = false
    }

    if (richMediaState.attachment != null) {
        DrabeRixAttachmentSheet(
            richMediaState,
            onClearAttachment,
            onAttachmentSpoilerChanged,
            onUploadAttachment,
        )
    }

    Surface(
        modifier = modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.surface,
        tonalElevation = 2.dp,
    ) {
        Column {
            AnimatedVisibility(visible = richMediaState.isUploading) {
                LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
            }
            AnimatedVisibility(
                visible = richMediaState.uploadError != null && richMediaState.attachment == null,
            ) {
                with(ReplyPreviewAnimated(richMediaState, onClearAttachmentFailure)) { RenderContent() }
            }
            AnimatedVisibility(visible = pendingAttachment.value != null) {
                with(AttachmentSuggestions(pendingAttachment, onSendDraft)) { RenderContent() }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp, vertical = 8.dp),
                verticalAlignment = Alignment.Bottom,
            ) {
                // Opening the actions row always closes the emoji panel and clears focus from the
                // text field; the button is disabled during an upload or a send.
                IconButton(
                    onClick = {
                        sending.value = false
                        expanded.value = !expanded.value
                        if (expanded.value) {
                            focusManager.clearFocus(true)
                        }
                    },
                    modifier = Modifier
                        .padding(end = 8.dp, bottom = 2.dp)
                        .size(48.dp),
                    enabled = !richMediaState.isUploading && !richMediaState.isSending,
                ) {
                    SendIconLabel(expanded).RenderContent()
                }
                // The IME send action runs the same onSendClick as the button; the field grows
                // between 52 and 144 dp and shows at most 5 lines.
                OutlinedTextField(
                    value = draft.value,
                    onValueChange = { draft.value = it },
                    modifier = Modifier
                        .weight(1f)
                        .heightIn(min = 52.dp, max = 144.dp)
                        .onFocusChanged { focusState ->
                            if (focusState.isFocused) {
                                // The panel toggles clear focus when they open a panel, and
                                // focusing the field closes both, so a focused field and an open
                                // panel do not stay together.
                                sending.value = false
                                expanded.value = false
                            }
                        },
                    placeholder = { Text(stringResource(R.string.steam_chat_message_hint)) },
                    trailingIcon = { ModeToggleContent(sending, expanded, focusManager).RenderContent() },
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Sentences,
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Send,
                    ),
                    keyboardActions = KeyboardActions(onSend = { onSendClick() }),
                    maxLines = 5,
                    shape = RoundedCornerShape(24.dp),
                )
                FilledIconButton(
                    onClick = onSendClick,
                    modifier = Modifier
                        .padding(start = 8.dp, bottom = 2.dp)
                        .size(48.dp),
                    enabled = isEnabled,
                    shape = CircleShape,
                    colors = IconButtonDefaults.filledIconButtonColors(
                        containerColor = MaterialTheme.colorScheme.primary,
                        contentColor = MaterialTheme.colorScheme.onPrimary,
                    ),
                ) {
                    SendStateIndicator(isEnabled).RenderContent()
                }
            }
            // Enter takes 180 ms to fade and 220 ms to expand, and exit takes 120 ms and 160 ms.
            // Both panels use the same specs, and since each toggle clears the other flag, at most
            // one flag is true at a time.
            AnimatedVisibility(
                visible = expanded.value,
                enter = fadeIn(tween(180)) + expandVertically(tween(220), expandFrom = Alignment.Top),
                exit = fadeOut(tween(120)) + shrinkVertically(tween(160), shrinkTowards = Alignment.Top),
            ) {
                // The image picker is the row's first callback and the file picker its second;
                // either one closes the row before it launches.
                with(ActionBarContent(expanded, launchImagePicker, launchFilePicker)) { RenderContent() }
            }
            AnimatedVisibility(
                visible = sending.value,
                enter = fadeIn(tween(180)) + expandVertically(tween(220), expandFrom = Alignment.Top),
                exit = fadeOut(tween(120)) + shrinkVertically(tween(160), shrinkTowards = Alignment.Top),
            ) {
                // onSend is passed as the insert callback, so stickers and effects are sent at
                // once as their own messages instead of going into the draft.
                with(EmojiPanelContent(richMediaState, sending, draft, onSend, onRefreshCatalogs)) {
                    RenderContent()
                }
            }
        }
    }
}
