/*
 * Supplies only the text label confirming the undo, with no icon beside it.
 */
package app.mdbx.ui

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.RowScope as n1_2

internal object TextButtonLambda53 {
    @Composable
    internal fun n1_2.content() {
        Text("确认撤销")
    }
}
