/*
 * Fills a button row with a History icon, a 6dp gap, and a fixed literal label rather than a
 * string resource.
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
import androidx.compose.material.icons.filled.History

@Composable
internal fun RowScope.HistoryOutlinedButtonContent(): Unit {
    // No size modifier is set, so the icon keeps Icon's default 24dp, unlike the 18dp icons in the
    // Add, Folder and back-arrow contents.
    Icon(
        imageVector = Icons.Default.History,
        contentDescription = null,
    )
    Spacer(modifier = Modifier.width(6.dp))
    Text("提交历史")
}
