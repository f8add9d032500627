/*
 * Builds the body shown inside an animated visibility block: a divider, a width-aware header built
 * by LocationBoxContent, the location list and caller-supplied trailing content, stacked with
 * 12.dp gaps. The constructor values are only forwarded. The header gets the subtitle, detail,
 * selectable flag and the confirm, dismiss and reset callbacks. The list gets the items, heading
 * and per-item callbacks.
 */
package app.mdbx.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.backup.ItemSnapshot

/** Animated panel body with the location header, the location list and trailing content. */
internal class LocationAnimatedContent(
                        private val items: List<ItemSnapshot>,
                        private val selectable: Boolean,
                        private val heading: String,
                        private val onPick: (ItemSnapshot) -> Unit,
                        private val onCheck: (ItemSnapshot) -> Unit,
                        private val onEdit: (ItemSnapshot) -> Unit,
                        private val headerContent: @Composable (ItemSnapshot) -> String?,
                        private val rowExtra: (ItemSnapshot) -> Unit,
                        private val trailing: @Composable ColumnScope.() -> Unit,
                        private val subtitle: String,
                        private val detail: String,
                        private val onConfirm: () -> Unit,
                        private val onDismiss: () -> Unit,
                        private val onReset: () -> Unit,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedVisibilityScope,
    ) {

        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            HorizontalDivider(
                color = MaterialTheme.colorScheme.outlineVariant,
            )
            // BoxWithConstraints measures the available width first, so LocationBoxContent can
            // choose between its stacked and side-by-side layouts.
            BoxWithConstraints(
                modifier = Modifier.fillMaxWidth(),
                content = LocationBoxContent(
                    subtitle = subtitle,
                    detail = detail,
                    selectable = selectable,
                    onConfirm = onConfirm,
                    onDismiss = onDismiss,
                    onReset = onReset,
                ),
            )
            // Arguments go by position, and onPick, onCheck, onEdit and rowExtra all share one
            // type, so reordering them here would still compile but hand each to the wrong
            // parameter.
            LocationList(
                items,
                selectable,
                heading,
                onPick,
                onCheck,
                onEdit,
                headerContent,
                rowExtra,
            )
            // trailing runs last with the Column as its receiver, so it sits below the list and
            // can use ColumnScope modifiers.
            trailing()
        }
    }
}
