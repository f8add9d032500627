/*
 * Holds fixed composable lambdas that callers pass as slot content for labels and icons. Because
 * they are vals of an object, each lambda is built once and reused on every recomposition. Most
 * labels resolve string resources at composition time, while a few show literal text.
 */
package app.mdbx.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cloud
import androidx.compose.material.icons.filled.Key
import androidx.compose.material.icons.filled.Fingerprint
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.font.FontWeight
import app.R.string as AppStrings
import androidx.compose.foundation.layout.size

// Composable lambda singletons used by the MDBX vault components
internal object VaultComponentsSingletons {
    val vaultIconLabel: @Composable () -> Unit = { Text(stringResource(AppStrings.vaultLabel)) }
    val keyIconLabel: @Composable () -> Unit = { Text(stringResource(AppStrings.keyLabel)) }
    val sharedIconLabel: @Composable () -> Unit = { Text(stringResource(AppStrings.sharedLabel)) }
    /**
     * This notice is a literal string, so it shows the same text in every locale.
     */
    val noticeText: @Composable () -> Unit = { Text("支持中文主密码；MDBX 会按 Unicode NFC 处理。") }
    val lockIconLabel: @Composable () -> Unit = { Text(stringResource(AppStrings.lockLabel)) }
    val unlockModeLabel: @Composable () -> Unit = { Text("解锁方式", fontWeight = FontWeight.SemiBold) }
    /**
     * Draws a 16dp fingerprint icon with a null content description, which marks it as decorative
     * for accessibility services.
     */
    val iconSpacer: @Composable () -> Unit = { Icon(Icons.Default.Fingerprint, null, Modifier.size(16.dp)) }
    val smallSpacer: @Composable () -> Unit = { Icon(Icons.Default.Key, null, Modifier.size(24.dp)) }
    /**
     * The RowScope receiver matches the content slot of Material3 buttons, so this can be passed
     * directly as a button body.
     */
    val selectButtonLabel: @Composable RowScope.() -> Unit = { Text("选择") }
    val generateButtonLabel: @Composable RowScope.() -> Unit = { Text("生成") }
    val trailingIconLabel: @Composable () -> Unit = { Text(stringResource(AppStrings.trailingLabel)) }
    val iconContent: @Composable () -> Unit = { Icon(Icons.Default.Cloud, null) }
    val syncIconLabel: @Composable () -> Unit = { Text(stringResource(AppStrings.syncLabel)) }
    val infoIconLabel: @Composable () -> Unit = { Text(stringResource(AppStrings.infoLabel)) }
}
