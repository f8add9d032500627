/*
 * Fills a row with an 18 dp History icon, a 6 dp gap and a label reading changes, laid out side by
 * side in the caller's RowScope.
 */
package app.mdbx.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.History
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.RowScope as n1_2
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.unit.dp

internal object TextButtonLambda99 {
    @Composable
    internal fun n1_2.content() {
        // Icon, a small gap, then the label.
        Icon(Icons.Default.History, null, Modifier.size(18.dp))
        // Same 18 dp icon and 6 dp gap as TextButtonLambda100, so the two rows share the same
        // proportions.
        Spacer(Modifier.width(6.dp))
        Text("变更")
    }
}
