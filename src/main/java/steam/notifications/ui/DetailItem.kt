package steam.notifications.ui

import S0.u0_2
import a1.A5_2
import a1.wd_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.rememberComposableLambda

internal class DetailItem(
    private val detail: String,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The label lambda is remembered under its own fixed key with tracking enabled, so it
        // keeps its identity across recompositions.
        u0_2.q(null, rememberComposableLambda(
            -412304097,
            true,
            DetailLabel(detail),
        ))
    }

    /**
     * Shows the raw detail string with the same call shape and style as ActionButtonItem's label.
     */
    private class DetailLabel(private val detail: String) : @Composable () -> Unit {
        @Composable
        override fun invoke() {
            wd_2.l(
                detail, null, 0L, null, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, A5_2.e().a(),
            )
        }
    }
}
