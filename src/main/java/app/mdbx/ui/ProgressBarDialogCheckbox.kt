/*
 * Shows a radio button that is selected only when style equals currentStyle; onClick is null, so
 * the button is not clickable itself and taps go to an enclosing element.
 */
package app.mdbx.ui

import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
import app.vault2.ProgressBarStyle

internal class ProgressBarDialogCheckbox(
    private val style: ProgressBarStyle,
    private val currentStyle: ProgressBarStyle,
) {
    @Composable
    fun Content() {
        RadioButton(
            selected = style == currentStyle,
            onClick = null,
        )
    }
}
