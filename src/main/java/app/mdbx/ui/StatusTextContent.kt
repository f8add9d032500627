/*
 * Renders the snapshot's text on a single line, cut with an ellipsis when too long. Its colour
 * follows the same order as the status icon: error first, then loaded, then busy.
 */
package app.mdbx.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import app.backup.ItemSnapshot

internal class StatusTextContent(
    private val snapshot: ItemSnapshot,
    private val isError: Boolean,
    private val isBusy: Boolean,
) {
    @Composable
    fun renderStatusText() {
        val text = snapshot.text()
        val overflow = TextOverflow.Ellipsis
        // Only the error case is emphasised with medium weight.
        val fontWeight = if (isError) FontWeight.Medium else FontWeight.Normal
        val fontColor = if (isError) {
            MaterialTheme.colorScheme.error
        } else {
            // Loaded and busy share onSurface, while an idle unloaded snapshot fades to outline.
            if (snapshot.isLoaded()) {
                MaterialTheme.colorScheme.onSurface
            } else {
                if (isBusy) {
                    MaterialTheme.colorScheme.onSurface
                } else {
                    MaterialTheme.colorScheme.outline
                }
            }
        }
        Text(
            text = text,
            color = fontColor,
            fontWeight = fontWeight,
            maxLines = 1,
            overflow = overflow,
        )
    }
}
