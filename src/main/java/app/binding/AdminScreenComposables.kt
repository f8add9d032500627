/*
 * Holds ready-made Compose content for an admin screen: icons with spoken descriptions, short
 * Chinese button labels, and icon-plus-label pairs. Each property stores one lambda, created once
 * when the object is first used. Lambdas with a RowScope receiver match the content slot of
 * Material3 buttons. Plain lambdas fit slots without that receiver.
 */
package app.binding

import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Group
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Share
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * As a Kotlin object, its properties are set up together on first access, and every read returns
 * that same lambda instance.
 */
internal object AdminScreenComposables {
    /**
     * The second argument is the icon's contentDescription, which accessibility services read out
     * because the icon has no visible text.
     */
    val backIconLambda: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回") }
    val refreshIconLambda: @Composable () -> Unit = { Icon(Icons.Default.Refresh, "刷新") }
    /**
     * The RowScope receiver means this can only be called inside a Row-based slot, such as a
     * button's content.
     */
    val retryButtonLambda: @Composable RowScope.() -> Unit = { Text("重试") }
    /**
     * The icon passes a null description because the Text next to it already names the action. The
     * 6dp start padding sets the gap between icon and label in the row.
     */
    val generateOutlinedButtonLambda: @Composable RowScope.() -> Unit = { Icon(Icons.Default.Add, null, Modifier.size(18.dp)); Text("生成", Modifier.padding(start = 6.dp)) }
    val revokeButtonLambda: @Composable RowScope.() -> Unit = { Text("撤销") }
    val releaseButtonLambda: @Composable RowScope.() -> Unit = { Text("解除") }
    val roleOutlinedButtonLambda: @Composable RowScope.() -> Unit = { Icon(Icons.Default.Add, null, Modifier.size(18.dp)); Text("角色", Modifier.padding(start = 6.dp)) }
    val shareOutlinedLambda: @Composable () -> Unit = { Icon(Icons.Default.Share, "分享") }
    val deleteLinkIconLambda: @Composable () -> Unit = { Icon(Icons.Default.Delete, "删除链接") }
    /**
     * With propagateMinConstraints set to false, the Box does not pass its minimum size down, so
     * the icon keeps its own size and sits centred.
     */
    val contentColumnLambda: @Composable () -> Unit = { Box(Modifier, Alignment.Center, propagateMinConstraints = false) { Icon(Icons.Default.Group, null) } }
    val permissionLabelLambda: @Composable RowScope.() -> Unit = { Text("权限") }
    val renameIconLambda: @Composable () -> Unit = { Icon(Icons.Default.Edit, "重命名") }
    val deleteIconLambda: @Composable () -> Unit = { Icon(Icons.Default.Delete, "删除") }
    val roleButtonLambda: @Composable RowScope.() -> Unit = { Text("角色") }
    val muteButtonLambda: @Composable RowScope.() -> Unit = { Text("禁言") }
    val removeButtonLambda: @Composable RowScope.() -> Unit = { Text("移出") }
    val banButtonLambda: @Composable RowScope.() -> Unit = { Text("封禁") }
    val generateButtonLambda: @Composable RowScope.() -> Unit = { Text("生成") }
    /**
     * Several cancel and save lambdas show the same text but are separate properties, so changing
     * one label does not change the others.
     */
    val cancelButtonLambda: @Composable RowScope.() -> Unit = { Text("取消") }
    /**
     * There is no RowScope receiver here, so this fits slots that take a plain composable lambda.
     */
    val generateInviteLinkLambda: @Composable () -> Unit = { Text("生成邀请链接") }
    val saveButtonLambda: @Composable RowScope.() -> Unit = { Text("保存") }
    val cancelFooterLambda: @Composable RowScope.() -> Unit = { Text("取消") }
    val roleNameLambda: @Composable () -> Unit = { Text("角色名称") }
    val saveDialogLambda: @Composable RowScope.() -> Unit = { Text("保存") }
    val cancelDialogLambda: @Composable RowScope.() -> Unit = { Text("取消") }
    val doneButtonLambda: @Composable RowScope.() -> Unit = { Text("完成") }
    val memberRoleLambda: @Composable () -> Unit = { Text("成员角色") }
    val confirmButtonLambda: @Composable RowScope.() -> Unit = { Text("确认") }
    val dismissButtonLambda: @Composable RowScope.() -> Unit = { Text("取消") }
    /**
     * This follows the same icon-then-padded-label pattern as the generate and role buttons.
     */
    val shareIconLambda: @Composable RowScope.() -> Unit = { Icon(Icons.Default.Share, null, Modifier.size(18.dp)); Text("分享", Modifier.padding(start = 6.dp)) }
    val closeButtonLambda: @Composable RowScope.() -> Unit = { Text("关闭") }
    val inviteLinkGeneratedLambda: @Composable () -> Unit = { Text("邀请链接已生成") }
}
