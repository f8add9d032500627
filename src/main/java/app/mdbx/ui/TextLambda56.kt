/*
 * Shows the undo prompt as a question, in default text style.
 */
package app.mdbx.ui

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text

internal object TextLambda56 {
    @Composable
    internal fun content() {
        Text("撤销这次更改？")
    }
}
