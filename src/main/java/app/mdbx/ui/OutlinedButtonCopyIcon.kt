/*
 * Fills a button's row content with a copy icon, a 6 dp gap and a fixed Chinese label meaning
 * copy.
 */
package app.mdbx.ui

import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun RowScope.OutlinedButtonCopyIcon() {
    Icon(Icons.Default.ContentCopy, contentDescription = null)
    // The 6 dp spacer keeps the icon and the label from touching, matching the other icon-label
    // buttons.
    Spacer(Modifier.width(6.dp))
    Text("复制")
}
