/*
 * Lays out one row with the upload error message and a close button that calls onClear; the
 * composer passes its failure-clearing callback here.
 */
package steam.chat.ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import steam.cache.DrabeRixRichMediaUiState as RichMediaUiState

internal class ReplyPreviewText(
    private val richMediaState: RichMediaUiState,
    private val onClear: () -> Unit,
) {
    @Composable
    fun RenderContent() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null error renders as empty text rather than hiding the row, so the caller's
            // visibility check is what keeps the row hidden when there is no error.
            val message = richMediaState.uploadError.orEmpty()
            // The weight gives the text all the width the close button does not take, and long
            // messages stop at two lines with an ellipsis.
            Text(
                text = message,
                modifier = Modifier.weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.bodySmall,
            )
            IconButton(onClick = onClear) {
                Icon(Icons.Default.Close, contentDescription = null)
            }
        }
    }
}
