/*
 * Callback that clears state, then stores its preset in switchState, handing the chosen preset
 * onward.
 */
package steam.workshop

import androidx.compose.runtime.MutableState

private class HideAndSwitchAction(
    private val preset: PresetItem,
    private val state: MutableState<Boolean>,
    private val switchState: MutableState<PresetItem?>,
) : () -> Unit {
    override fun invoke() {
        state.value = false
        switchState.value = preset
    }
}
