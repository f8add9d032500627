package app.ui.controls

import androidx.compose.runtime.DisposableEffectResult as T_2
import androidx.compose.runtime.State

/** On disposal, reports `false` through the callback held by [screenState]. */
class DismissCallback(private val screenState: State<(Boolean) -> Unit>) : T_2 {
    override fun dispose() {
        // Looks up the callback on each call and always reports false.
        selectedCallback(screenState).invoke(false)
    }
}

/** The callback the state holds now. */
private fun selectedCallback(state: State<(Boolean) -> Unit>): (Boolean) -> Unit = state.value
