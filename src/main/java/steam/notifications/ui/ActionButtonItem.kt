package steam.notifications.ui

import S0.u0_2
import a1.A5_2
import a1.wd_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.rememberComposableLambda
import steam.notifications.domain.NotificationItem

internal class ActionButtonItem(
    private val item: NotificationItem,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The label lambda is remembered under a fixed key with tracking enabled, so it keeps its
        // identity across recompositions.
        u0_2.q(null, rememberComposableLambda(
            1127953607,
            true,
            ActionLabel(item),
        ))
    }

    /**
     * Shows the item's body text in style A5_2.e().a().
     */
    private class ActionLabel(private val item: NotificationItem) : @Composable () -> Unit {
        @Composable
        override fun invoke() {
            wd_2.l(
                item.body, null, 0L, null, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, A5_2.e().a(),
            )
        }
    }
}
