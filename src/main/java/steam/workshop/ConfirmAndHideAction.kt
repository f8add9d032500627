/*
 * Callback that clears a dialog visibility flag, then hands its stored preset to the action.
 */
package steam.workshop

import androidx.compose.runtime.MutableState

private class ConfirmAndHideAction(
    private val action: (PresetItem) -> Unit,
    private val preset: PresetItem,
    private val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        state.value = false
        action(preset)
    }
}
