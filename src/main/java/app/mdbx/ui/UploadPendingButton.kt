/*
 * Lays out a cloud-sync icon, a 6 dp gap and the upload-pending-writes label side by side in the
 * caller's row, for use as a button body.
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
internal fun RowScope.UploadPendingButton() {
    // A null contentDescription keeps the icon out of accessibility output, leaving the following
    // text to describe the action.
    Icon(imageVector = Icons.Default.CloudSync, contentDescription = null)
    Spacer(Modifier.width(6.dp))
    Text(text = "立即上传待处理写入")
}
