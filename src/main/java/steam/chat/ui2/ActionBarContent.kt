/*
 * Wraps ActionBarRow so that each of its two callbacks first sets the shared expanded flag to
 * false, which collapses the row, and then runs the matching action from the constructor.
 */
package steam.chat.ui2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import chat.richmedia.picker.ActionBarRow

internal class ActionBarContent(
    private val expanded: MutableState<Boolean>,
    private val onAction: () -> Unit,
    private val onHide: () -> Unit,
) {
    @Composable
    fun AnimatedVisibilityScope.RenderContent() {
        ActionBarRow(
            { dismissAndInvoke(onAction, expanded) },
            { hideAndInvoke(onHide, expanded) },
        )
    }

    /**
     * Both helpers run the same two steps in the same order, and the composer shows or hides the
     * row from this flag.
     */
    private fun dismissAndInvoke(action: () -> Unit, state: MutableState<Boolean>) {
        state.value = false
        action()
    }

    private fun hideAndInvoke(action: () -> Unit, state: MutableState<Boolean>) {
        state.value = false
        action()
    }
}
