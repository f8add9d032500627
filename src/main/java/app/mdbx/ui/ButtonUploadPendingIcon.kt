/*
 * Fills a button's row content with a cloud-sync icon, a 6 dp gap and a fixed Chinese label asking
 * to upload pending writes now.
 */
package app.mdbx.ui

import androidx.compose.material.icons.filled.CloudSync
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
internal fun RowScope.ButtonUploadPendingIcon() {
    // As a RowScope extension, it can only be called from a row-shaped content lambda, such as a
    // button's.
    Icon(Icons.Default.CloudSync, contentDescription = null)
    Spacer(Modifier.width(6.dp))
    Text("立即上传待处理写入")
}
