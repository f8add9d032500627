/*
 * Renders a notification's timestamp, formatted by ProtoField.formatSubtitle, as a subtitle in the
 * labelLarge style tinted with the theme's onSurfaceVariant colour.
 */
package steam.notifications.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import steam.notifications.domain.NotificationItem

internal class SubtitleText(
    private val item: NotificationItem,
) : ComposableItem {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        val subtitle = ProtoField.formatSubtitle(item.timestamp)
        // Style and colour are read from the current MaterialTheme on each composition, so they
        // follow theme changes.
        val slotStyle = MaterialTheme.typography.labelLarge
        val color = MaterialTheme.colorScheme.onSurfaceVariant
        // Same call shape as TitleText, but with the colour from MaterialTheme.colorScheme.onSurfaceVariant as the third
        // argument.
        Text(
            subtitle, color = color,
            style = slotStyle,
        )
    }
}
