package app.mdbx.ui

import W0.K_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * Hub entry for OneDrive .mdbx databases. Count and onClick go unchanged to MdbxHubEntry.
 */
@Composable
internal fun LazyItemScope.OneDriveMdbxItem(
    count: Int,
    onClick: () -> Unit,
) {
    MdbxHubEntry(
        K_2.a(Icons.Default),
        "OneDrive MDBX 管理",
        "通过 Microsoft 账户创建或打开 OneDrive 上的 .mdbx 数据库",
        count,
        MaterialTheme.colorScheme.f0(),
        onClick,
    )
}
