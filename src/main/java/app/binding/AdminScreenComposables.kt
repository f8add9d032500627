package app.binding

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import W0.K1_2
import W0.X_2
import W0.e_2
import W0.D0_2
import W0.g0_2
import W0.w1_2

/**
 * Each val is created once with the object, so every screen that uses one gets the same lambda
 * instance. Labels are Chinese literals, not string resources.
 */
internal object AdminScreenComposables {
    val backIconLambda: @Composable () -> Unit = { Icon(U0.a_2.a(T0.a_2.a), "返回") }
    val refreshIconLambda: @Composable () -> Unit = { Icon(w1_2.a(Icons.Default), "刷新") }
    val retryButtonLambda: @Composable RowScope.() -> Unit = { Text("重试") }
    /**
     * The icon has a null description because the text beside it already names the action. The
     * 6.dp start padding spaces the text from the 18.dp icon.
     */
    val generateOutlinedButtonLambda: @Composable RowScope.() -> Unit = { Icon(e_2.a(Icons.Default), null, Modifier.size(18.dp)); Text("生成", Modifier.padding(start = 6.dp)) }
    val revokeButtonLambda: @Composable RowScope.() -> Unit = { Text("撤销") }
    val releaseButtonLambda: @Composable RowScope.() -> Unit = { Text("解除") }
    val roleOutlinedButtonLambda: @Composable RowScope.() -> Unit = { Icon(e_2.a(Icons.Default), null, Modifier.size(18.dp)); Text("角色", Modifier.padding(start = 6.dp)) }
    /**
     * Icon-only content passes its label as the description, since no visible text names it.
     */
    val shareOutlinedLambda: @Composable () -> Unit = { Icon(K1_2.a(Icons.Default), "分享") }
    val deleteLinkIconLambda: @Composable () -> Unit = { Icon(X_2.a(Icons.Default), "删除链接") }
    /**
     * With propagateMinConstraints false, the icon keeps its own size even if the Box gets a
     * larger minimum.
     */
    val contentColumnLambda: @Composable () -> Unit = { Box(Modifier, A1.c_2.a.e(), propagateMinConstraints = false) { Icon(D0_2.a(Icons.Default), null) } }
    val permissionLabelLambda: @Composable RowScope.() -> Unit = { Text("权限") }
    val renameIconLambda: @Composable () -> Unit = { Icon(g0_2.a(Icons.Default), "重命名") }
    val deleteIconLambda: @Composable () -> Unit = { Icon(X_2.a(Icons.Default), "删除") }
    val roleButtonLambda: @Composable RowScope.() -> Unit = { Text("角色") }
    val muteButtonLambda: @Composable RowScope.() -> Unit = { Text("禁言") }
    val removeButtonLambda: @Composable RowScope.() -> Unit = { Text("移出") }
    val banButtonLambda: @Composable RowScope.() -> Unit = { Text("封禁") }
    val generateButtonLambda: @Composable RowScope.() -> Unit = { Text("生成") }
    /**
     * Several "取消" labels exist as separate vals, so changing one leaves the other dialogs
     * unchanged.
     */
    val cancelButtonLambda: @Composable RowScope.() -> Unit = { Text("取消") }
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
    val shareIconLambda: @Composable RowScope.() -> Unit = { Icon(K1_2.a(Icons.Default), null, Modifier.size(18.dp)); Text("分享", Modifier.padding(start = 6.dp)) }
    val closeButtonLambda: @Composable RowScope.() -> Unit = { Text("关闭") }
    val inviteLinkGeneratedLambda: @Composable () -> Unit = { Text("邀请链接已生成") }
}
