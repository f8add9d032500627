/*
 * Fills a row, side by side, with the Restore icon at its default size, an 8 dp gap and a label
 * meaning undo this change.
 */
package app.mdbx.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Restore
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.RowScope as n1_2
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.unit.dp

internal object OutlinedButtonLambda59 {
    @Composable
    internal fun n1_2.content() {
        // Icon, a small gap, then the label.
        Icon(Icons.Default.Restore, null)
        // Sets width only, so inside a Row the spacer adds horizontal space and no height.
        Spacer(Modifier.width(8.dp))
        // Same wording as the TextLambda56 prompt, minus its question mark.
        Text("撤销这次更改")
    }
}
