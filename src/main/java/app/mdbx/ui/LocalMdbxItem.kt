/*
 * Shows the hub entry for local MDBX databases, with the storage icon, the primary color and the
 * given count.
 */
package app.mdbx.ui

import androidx.compose.material.icons.filled.Storage
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.LocalMdbxItem(
    count: Int,
    onClick: () -> Unit,
) {
    // The arguments are positional, so they must follow the order of MdbxHubEntry's parameters.
    MdbxHubEntry(
        Icons.Default.Storage,
        "本地 MDBX 管理",
        "管理 Monica 私有目录和系统文件中的 .mdbx 数据库",
        count,
        MaterialTheme.colorScheme.primary,
        onClick,
    )
}
