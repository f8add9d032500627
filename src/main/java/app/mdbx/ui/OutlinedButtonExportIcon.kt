/*
 * Fills a button's row content with a download icon, a 6 dp gap and a fixed Chinese label meaning
 * export.
 */
package app.mdbx.ui

import androidx.compose.material.icons.filled.Download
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
internal fun RowScope.OutlinedButtonExportIcon() {
    // The icon has no content description, so screen readers announce only the label.
    Icon(Icons.Default.Download, contentDescription = null)
    Spacer(Modifier.width(6.dp))
    Text("导出")
}
