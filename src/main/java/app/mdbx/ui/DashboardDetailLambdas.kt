/*
 * Stores fixed composable lambdas as vals on a singleton object, so callers hand the same function
 * instances to list items, buttons and dialogs instead of writing new lambdas at each call site.
 * The receiver type of each lambda shows the slot it fits: LazyItemScope lambdas go into lazy list
 * items, RowScope lambdas fill button content rows, and receiver-less lambdas fill dialog icon,
 * title or text slots. None of them takes parameters or reads state, so they can be used in any
 * order and from any screen in the package.
 */
package app.mdbx.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.filled.Sync
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material.icons.filled.ReportProblem

/**
 * Shared composable lambdas for the MDBX dashboard detail pages:
 * list items, button contents, dialog icons and dialog titles.
 */
internal object DashboardDetailLambdas {

    /**
     * No progress value is given, so the bar is indeterminate and stretches across the item;
     * loadingItem2Lambda draws the same bar as a separate instance.
     */
    val loadingItemLambda: @Composable (LazyItemScope.() -> Unit) = {
        LinearProgressIndicator(Modifier.fillMaxWidth())
    }

    /**
     * Keeps the icon at its default size with an 8dp gap, while recheckIconButtonLambda uses an
     * 18dp icon and a 6dp gap for a more compact button.
     */
    val recheckButtonLambda: @Composable (RowScope.() -> Unit) = {
        Icon(Icons.Default.Sync, null)
        Spacer(Modifier.width(8.dp))
        Text("重新检查")
    }

    val recheckIconButtonLambda: @Composable (RowScope.() -> Unit) = {
        Icon(
            Icons.Default.Sync,
            null,
            Modifier.size(18.dp),
        )
        Spacer(Modifier.width(6.dp))
        Text("重新检查")
    }

    val diagnoseButtonLambda: @Composable (RowScope.() -> Unit) = {
        Icon(Icons.Default.ReportProblem, null, Modifier.size(18.dp))
        Spacer(Modifier.width(6.dp))
        Text("诊断维护")
    }

    val suggestionHeaderLambda: @Composable (LazyItemScope.() -> Unit) = {
        GuidanceCard("建议处理", "按异常类型列出影响和推荐步骤，底层诊断原文默认收起")
    }

    val loadingItem2Lambda: @Composable (LazyItemScope.() -> Unit) = {
        LinearProgressIndicator(Modifier.fillMaxWidth())
    }

    val recheckAttachmentLambda: @Composable (RowScope.() -> Unit) = {
        Icon(Icons.Default.Sync, null)
        Spacer(Modifier.width(8.dp))
        Text("重新检查附件")
    }

    val storageOverviewLambda: @Composable (LazyItemScope.() -> Unit) = {
        GuidanceCard("存储概览", "区分数据库记录、外部引用和实际占用空间")
    }

    /**
     * Emits nothing, so it can fill a required composable slot that should stay blank;
     * emptyTextLambda does the same.
     */
    val emptyItemLambda: @Composable (() -> Unit) = {}

    val cancelAllButtonLambda: @Composable (RowScope.() -> Unit) = {
        Text("取消整个处理")
    }

    val iconLambda: @Composable (() -> Unit) = {
        Icon(Icons.Default.ReportProblem, null)
    }

    val conflictLabelLambda: @Composable (() -> Unit) = {
        Text("选择冲突处理方式")
    }

    val keepAndClearButtonLambda: @Composable (RowScope.() -> Unit) = {
        Text("保留当前内容并清除异常删除标记")
    }

    val deleteConflictButtonLambda: @Composable (RowScope.() -> Unit) = {
        Text("删除冲突项（需要验证身份）")
    }

    val gotItButtonLambda: @Composable (RowScope.() -> Unit) = {
        Text("知道了")
    }

    /**
     * Shows the same warning icon as warningIcon2Lambda, but as a distinct value.
     */
    val warningIconLambda: @Composable (() -> Unit) = {
        Icon(Icons.Default.Warning, null)
    }

    val autoHandleFailedLambda: @Composable (() -> Unit) = {
        Text("无法安全自动处理")
    }

    val regenerateButtonLambda: @Composable (RowScope.() -> Unit) = {
        Text("重新生成计划")
    }

    val closeButtonLambda: @Composable (RowScope.() -> Unit) = {
        Text("关闭")
    }

    val warningIcon2Lambda: @Composable (() -> Unit) = {
        Icon(Icons.Default.Warning, null)
    }

    val unfinishedTextLambda: @Composable (() -> Unit) = {
        Text("处理未完成")
    }

    val emptyTextLambda: @Composable (() -> Unit) = {}

    /**
     * Without a progress argument the 28dp ring with a 3dp stroke spins indeterminately.
     */
    val progressIndicatorLambda: @Composable (() -> Unit) = {
        CircularProgressIndicator(Modifier.size(28.dp), strokeWidth = 3.dp)
    }
}
