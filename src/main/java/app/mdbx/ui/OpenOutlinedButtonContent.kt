/*
 * Fills a button row with an 18dp Folder icon, a 6dp gap, and a fixed literal label.
 */
package app.mdbx.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Folder

@Composable
internal fun RowScope.OpenOutlinedButtonContent(): Unit {
    // The null description is paired with visible text, which leaves that text as the only
    // description of the button.
    Icon(
        imageVector = Icons.Default.Folder,
        contentDescription = null,
        modifier = Modifier.size(18.dp),
    )
    Spacer(modifier = Modifier.width(6.dp))
    Text("打开")
}
