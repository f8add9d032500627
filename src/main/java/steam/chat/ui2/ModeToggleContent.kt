/*
 * Draws the emoji toggle button. A tap flips the shared panel flag, always closes the actions row,
 * and clears focus only when the panel opens, so the text field loses focus while the panel is
 * shown.
 */
package steam.chat.ui2

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

internal class ModeToggleContent(
    private val sending: MutableState<Boolean>,
    private val expanded: MutableState<Boolean>,
    private val focusManager: FocusManager,
) {
    @Composable
    fun RenderContent() {
        IconButton(onClick = ::toggleMode) {
            ModeIconLabel(sending).RenderContent()
        }
    }

    private fun toggleMode() {
        sending.value = !sending.value
        expanded.value = false
        if (sending.value) {
            focusManager.clearFocus(true)
        }
    }
}
