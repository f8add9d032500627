/*
 * Shows a modal bottom sheet that previews one picked attachment and lets the user mark it as a
 * spoiler, then start or cancel its upload. Everything shown is read from one RichMediaUiState
 * snapshot, and user actions leave only through the three callbacks. The sheet keeps no state of
 * its own apart from whether it is open or hidden. While attachmentUploading is true, the switch
 * and both buttons are disabled and hiding is refused, so the caller must clear that flag before
 * the sheet can close. The progress bar and the failure text appear only when the state carries
 * them.
 */
package chat.richmedia.picker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import java.util.Locale
import app.chat2.PendingAttachment
import app.chat2.AttachmentType
import steam.cache.DrabeRixRichMediaUiState as RichMediaUiState
import app.R.string as AppStrings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.InsertDriveFile
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material.icons.filled.Upload
/**
 * When the state has no pending attachment, this emits nothing, so a caller can leave it in
 * composition at all times. The three callbacks run only in response to user input: the dismiss
 * request and Cancel button, the switch, and the upload button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DrabeRixAttachmentSheet(
    state: RichMediaUiState,
    onDismiss: () -> Unit,
    onSpoilerChanged: (Boolean) -> Unit,
    onUpload: () -> Unit,
) {
    // Nothing to show until an attachment has been picked.
    val pending: PendingAttachment = state.pendingAttachment ?: return

    // The sheet state refuses to hide while an upload is running, so swipe, scrim tap and back
    // press leave the sheet open; dismissIfIdle guards the callback as well.
    val uploading by rememberUpdatedState(state.attachmentUploading)
    // The confirmValueChange lambda is captured when the sheet state is first remembered. It reads
    // uploading through the rememberUpdatedState delegate so that it checks the current flag
    // rather than the value from the first composition. Any target other than Hidden is always
    // allowed.
    val sheetState = rememberModalBottomSheetState(
        confirmValueChange = { it != SheetValue.Hidden || !uploading },
    )
    // Dismiss requests go through dismissIfIdle rather than straight to onDismiss, so a request
    // that arrives during an upload is dropped.
    ModalBottomSheet(onDismissRequest = { dismissIfIdle(state, onDismiss) }, sheetState = sheetState) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(bottom = 28.dp),
            verticalArrangement = Arrangement.spacedBy(18.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(AppStrings.attachment_sheet_title),
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium,
            )

            Surface(
                shape = RoundedCornerShape(16.dp),
                color = MaterialTheme.colorScheme.surfaceContainer,
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(14.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Surface(
                        modifier = Modifier.size(48.dp),
                        shape = RoundedCornerShape(14.dp),
                        color = MaterialTheme.colorScheme.surfaceVariant,
                    ) {
                        Box(contentAlignment = Alignment.Center) {
                            // IMAGE and VIDEO get their own icons. Every other AttachmentType
                            // falls back to the generic file icon.
                            val icon = when (pending.kind) {
                                AttachmentType.IMAGE -> Icons.Default.Image
                                AttachmentType.VIDEO -> Icons.Default.Movie
                                else -> Icons.AutoMirrored.Filled.InsertDriveFile
                            }
                            // The icon is decorative because the file name and size next to it
                            // carry the information, so it has no content description.
                            Icon(imageVector = icon, contentDescription = null)
                        }
                    }
                    // The weight of 1f lets this column take the row's remaining width after the
                    // fixed 48dp icon. Long names then wrap and ellipsize instead of pushing the
                    // layout.
                    Column(
                        modifier = Modifier.weight(1f),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = pending.displayName,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                            style = MaterialTheme.typography.bodyLarge,
                        )
                        // Shows the size in bytes, scaled by formatFileSize. For example, 1536
                        // becomes "1.5 KB".
                        Text(
                            text = pending.sizeBytes.formatFileSize(),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }

            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(
                    modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = stringResource(AppStrings.attachment_spoiler_title),
                        style = MaterialTheme.typography.bodyLarge,
                    )
                    Text(
                        text = stringResource(AppStrings.attachment_spoiler_description),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                // The switch only reports the requested value through onSpoilerChanged. It stays
                // at attachmentSpoiler until the caller updates the state.
                Switch(
                    checked = state.attachmentSpoiler,
                    onCheckedChange = onSpoilerChanged,
                    enabled = !state.attachmentUploading,
                )
            }

            // Shown only while the state holds a failure message. The message text is displayed
            // exactly as given.
            state.attachmentFailure?.let { failure ->
                Text(
                    text = failure,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.labelSmall,
                )
            }

            if (state.attachmentUploading) {
                // The lambda form reads attachmentProgress when the bar draws. Material3 treats
                // progress as a fraction from 0 to 1.
                LinearProgressIndicator(
                    progress = { state.attachmentProgress },
                    modifier = Modifier.fillMaxWidth(),
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Unlike the dismiss request, Cancel calls onDismiss directly. It relies on being
                // disabled during an upload instead of on dismissIfIdle.
                TextButton(
                    onClick = onDismiss,
                    enabled = !state.attachmentUploading,
                ) {
                    Text(stringResource(android.R.string.cancel))
                }
                FilledTonalButton(
                    onClick = onUpload,
                    enabled = !state.attachmentUploading,
                ) {
                    // While uploading, the disabled button swaps its upload icon for a small
                    // spinner and its label for the uploading text. The user sees activity in
                    // place without being able to press it again.
                    if (state.attachmentUploading) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(18.dp),
                            strokeWidth = 2.dp,
                        )
                    } else {
                        Icon(
                            imageVector = Icons.Default.Upload,
                            contentDescription = null,
                        )
                    }
                    // Keeps 8dp between the icon or spinner and the label in both states.
                    Spacer(modifier = Modifier.size(8.dp))
                    Text(
                        stringResource(if (state.attachmentUploading) AppStrings.attachment_uploading else AppStrings.attachment_upload),
                    )
                }
            }
        }
    }
}

/**
 * Reads the flag from the state passed in at the last composition, the same snapshot that drives
 * the disabled controls.
 */
private fun dismissIfIdle(
    state: RichMediaUiState,
    onDismiss: () -> Unit,
) {
    if (!state.attachmentUploading) {
        onDismiss()
    }
}

/**
 * Uses binary steps of 1024 with one decimal. For example, 1048576 gives "1.0 MB", 5000 gives "4.9
 * KB" and 1023 gives "1023 B".
 */
private fun Long.formatFileSize(): String = when {
    // Locale.ROOT keeps the decimal point as "." whatever the device locale is.
    this >= 1024L * 1024L -> String.format(Locale.ROOT, "%.1f MB", this / 1024f / 1024f)
    this >= 1024L -> String.format(Locale.ROOT, "%.1f KB", this / 1024f)
    else -> "$this B"
}
