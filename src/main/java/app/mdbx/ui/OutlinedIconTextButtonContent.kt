/*
 * Fills a button row with a Sync icon at Icon's default size, a 6dp gap, and a fixed literal label
 * rather than a string resource.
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
import androidx.compose.material.icons.filled.Sync

@Composable
internal fun RowScope.OutlinedIconTextButtonContent(): Unit {
    Icon(
        imageVector = Icons.Default.Sync,
        contentDescription = null,
    )
    // The gap only sets a width, so it adds no height to the row.
    Spacer(modifier = Modifier.width(6.dp))
    Text("同步")
}
