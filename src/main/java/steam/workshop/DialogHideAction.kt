/*
 * Callback that hides a dialog by writing false to state.
 */
package steam.workshop

import androidx.compose.runtime.MutableState

private class DialogHideAction(
    private val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
