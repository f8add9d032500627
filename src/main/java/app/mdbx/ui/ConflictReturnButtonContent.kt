/*
 * Fills a button row with a leading back-arrow icon, a 6dp gap, and then a fixed literal label.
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
import androidx.compose.material.icons.automirrored.filled.ArrowBack

@Composable
internal fun RowScope.ConflictReturnButtonContent(): Unit {
    // The auto-mirrored arrow flips in right-to-left layouts, and its null description leaves the
    // label text to name the button.
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = null,
        modifier = Modifier.size(18.dp),
    )
    // The 6dp gap keeps the 18dp icon from touching the label.
    Spacer(modifier = Modifier.width(6.dp))
    Text("返回冲突列表")
}
