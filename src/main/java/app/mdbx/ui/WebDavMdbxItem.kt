/*
 * Shows the hub entry for WebDAV MDBX databases, with the cloud-sync icon, the tertiary color and
 * the given count.
 */
package app.mdbx.ui

import androidx.compose.material.icons.filled.CloudSync
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.WebDavMdbxItem(
    count: Int,
    onClick: () -> Unit,
) {
    // The arguments are positional and must follow the order of MdbxHubEntry's parameters.
    MdbxHubEntry(
        Icons.Default.CloudSync,
        "WebDAV MDBX 管理",
        "绑定 WebDAV 后创建或打开远程 .mdbx，保留本地工作副本",
        count,
        MaterialTheme.colorScheme.tertiary,
        onClick,
    )
}
