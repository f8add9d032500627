/*
 * Fills a button's row content with an upload icon, a 6 dp gap and a fixed Chinese label meaning
 * import bundle.
 */
package app.mdbx.ui

import androidx.compose.material.icons.filled.Upload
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
internal fun RowScope.ButtonImportBundleIcon() {
    // A null contentDescription marks the icon as decorative, so screen readers announce only the
    // label.
    Icon(Icons.Default.Upload, contentDescription = null)
    Spacer(Modifier.width(6.dp))
    Text("导入 bundle")
}
