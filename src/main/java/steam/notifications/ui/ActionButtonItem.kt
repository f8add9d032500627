package steam.notifications.ui

import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.rememberComposableLambda
import steam.notifications.domain.NotificationItem

internal class ActionButtonItem(
    private val item: NotificationItem,
) : ComposableItem {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The label lambda is remembered under a fixed key with tracking enabled, so it keeps its
        // identity across recompositions. The label is a composable class: the container calls its
        // content through its own function type, so the label is called inside a lambda.
        SelectionContainer(content = { ActionLabel(item)() })
    }

    /**
     * Shows the item's body text in style A5_2.e().a().
     */
    private class ActionLabel(private val item: NotificationItem) : @Composable () -> Unit {
        @Composable
        override fun invoke() {
            Text(
                item.body,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}
