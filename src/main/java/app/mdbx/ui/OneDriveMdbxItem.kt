/*
 * Shows the hub entry for OneDrive MDBX databases, with the cloud icon, the secondary color and
 * the given count.
 */
package app.mdbx.ui

import androidx.compose.material.icons.filled.Cloud
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.OneDriveMdbxItem(
    count: Int,
    onClick: () -> Unit,
) {
    // The arguments are positional and must follow the order of MdbxHubEntry's parameters.
    MdbxHubEntry(
        Icons.Default.Cloud,
        "OneDrive MDBX 管理",
        "通过 Microsoft 账户创建或打开 OneDrive 上的 .mdbx 数据库",
        count,
        MaterialTheme.colorScheme.secondary,
        onClick,
    )
}
