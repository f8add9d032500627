package steam.notifications.ui

import a1.A5_2
import a1.wd_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import p2.C_2
import steam.notifications.domain.NotificationItem

internal class TitleText(
    private val item: NotificationItem,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        val title = ProtoField.titleOf(item)
        val slotStyle = A5_2.e().y()
        // Only the title, C_2.e.e() and the style are supplied; every other positional argument is
        // null, zero or false.
        wd_2.l(
            title, null, 0L, null, 0L, null, C_2.e.e(), null, 0L,
            null, null, 0L, 0, false, 0, 0, null, slotStyle,
        )
    }
}
