/*
 * Callback that shows a dialog by writing true to state.
 */
package steam.workshop

import androidx.compose.runtime.MutableState

private class DialogShowAction(
    private val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}
