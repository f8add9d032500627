/*
 * On each call, it passes the fixed value and buttonState to setButtonIndex.
 */
package steam.store.ui

import androidx.compose.runtime.MutableState

internal class UpdateStateAction(
    private val value: Int,
    private val buttonState: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        setButtonIndex(buttonState, value)
    }
}
