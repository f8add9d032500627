/*
 * Fills a button row with a Restore icon at its default size, a 6dp gap, and a fixed literal
 * label.
 */
package app.mdbx.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Restore

@Composable
internal fun RowScope.SnapshotOutlinedButtonContent(): Unit {
    // This is the same icon as IconOutlinedButtonContent, but here it is paired with text, so the
    // null description leaves the label to name the button.
    Icon(
        imageVector = Icons.Default.Restore,
        contentDescription = null,
    )
    Spacer(modifier = Modifier.width(6.dp))
    Text("快照")
}
