/*
 * Draws the actions toggle's icon from the shared expanded flag. The plus icon stays the same,
 * while the description switches to close-panel and the tint to the primary colour when the row is
 * open, and back to more-actions and onSurfaceVariant when it is closed.
 */
package steam.chat.ui2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.R

internal class SendIconLabel(
    private val expanded: MutableState<Boolean>,
) {
    @Composable
    fun RenderContent() {
        val description = stringResource(
            if (expanded.value) R.string.steam_chat_close_panel else R.string.steam_chat_more_actions,
        )
        val tint = if (expanded.value) {
            MaterialTheme.colorScheme.primary
        } else {
            MaterialTheme.colorScheme.onSurfaceVariant
        }
        Icon(Icons.Default.Add, description, tint = tint)
    }
}
