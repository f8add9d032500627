/*
 * Shows the emoji toggle's icon from the shared panel flag: a close icon with the close-panel
 * description while the panel is open, and the emoji icon with the emoji description while it is
 * closed.
 */
package steam.chat.ui2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.EmojiEmotions
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.R

internal class ModeIconLabel(
    private val sending: MutableState<Boolean>,
) {
    @Composable
    fun RenderContent() {
        Icon(
            if (sending.value) Icons.Default.Close else Icons.Default.EmojiEmotions,
            stringResource(if (sending.value) R.string.steam_chat_close_panel else R.string.steam_chat_emoji),
        )
    }
}
