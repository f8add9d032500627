package steam.notifications.ui

import a1.A5_2
import a1.wd_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import steam.notifications.domain.NotificationItem

internal class SubtitleText(
    private val item: NotificationItem,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The subtitle comes only from the item's timestamp, not from its text.
        val subtitle = ProtoField.formatSubtitle(item.timestamp)
        val slotStyle = A5_2.e().s()
        val color = A5_2.a().T()
        // Same call shape as TitleText, but with the colour from A5_2.a().T() as the third
        // argument.
        wd_2.l(
            subtitle, null, color, null, 0L, null, null, null, 0L,
            null, null, 0L, 0, false, 0, 0, null, slotStyle,
        )
    }
}
