package adaptive

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

/** How the chat screen splits the window: the conversation list beside the open thread on wide windows. */
data class SteamChatLayout(
    val useTwoPane: Boolean,
    /** Width of the conversation list pane in dp when two panes are shown. */
    val listPaneWidth: Int,
)

/** Two panes from an expanded window width (840 dp) on, else one. */
@Composable
fun currentSteamChatLayout(): SteamChatLayout {
    val widthDp = LocalConfiguration.current.screenWidthDp
    return SteamChatLayout(useTwoPane = widthDp >= 840, listPaneWidth = if (widthDp >= 1200) 400 else 340)
}
