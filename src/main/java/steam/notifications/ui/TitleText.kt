/*
 * Renders a notification's title, taken from ProtoField.titleOf, in the theme's titleLarge style.
 */
package steam.notifications.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import steam.notifications.domain.NotificationItem

internal class TitleText(
    private val item: NotificationItem,
) : ComposableItem {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        val title = ProtoField.titleOf(item)
        val slotStyle = MaterialTheme.typography.titleLarge
        // The explicit SemiBold weight takes precedence over any weight set in the titleLarge
        // style.
        Text(
            title, fontWeight = FontWeight.SemiBold,
            style = slotStyle,
        )
    }
}
