/*
 * Supplies only a cancel label in the row, using the default text style and color.
 */
package app.mdbx.ui

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.RowScope as n1_2

internal object TextButtonLambda54 {
    @Composable
    internal fun n1_2.content() {
        Text("取消")
    }
}
