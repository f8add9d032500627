/*
 * Draws a full-width card on a surfaceContainer background: a header row holding an icon badge, a
 * single-line bold title and a caller-supplied actions slot, followed by caller content below.
 * Callers must pass content; icon defaults to the rounded Dashboard icon, and actions default to
 * AnalyticsCardActions, which draws nothing.
 */
package steam.heatmap

import androidx.compose.material.icons.rounded.Dashboard

import androidx.compose.material.icons.Icons
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import theme.AppPalette

@Composable
fun SteamAnalyticsCard(
    title: String,
    modifier: Modifier = Modifier,
    icon: ImageVector = Icons.Rounded.Dashboard,
    actions: @Composable RowScope.() -> Unit = AnalyticsCardActions,
    content: @Composable () -> Unit
) {
    // fillMaxWidth is chained after the caller's modifier, so the card fills the width that
    // remains once the caller's own modifiers, such as padding, have been applied.
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.large,
        color = MaterialTheme.colorScheme.surfaceContainer
    ) {
        Column {
            // Header: icon badge, title, then the actions slot.
            Row(
                modifier = Modifier.padding(start = Dp(16f), top = Dp(14f), end = Dp(12f), bottom = Dp(10f)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The badge is a fixed 42dp square; the 10dp padding on the icon inside leaves a
                // 22dp glyph.
                Surface(
                    modifier = Modifier.size(Dp(42f)),
                    shape = MaterialTheme.shapes.large,
                    color = MaterialTheme.colorScheme.primaryContainer
                ) {
                    // A null content description marks the icon as decorative for accessibility
                    // services, so the title text alone names the card.
                    Icon(
                        icon,
                        null,
                        Modifier.padding(Dp(10.0f)),
                        MaterialTheme.colorScheme.onPrimaryContainer
                    )
                }
                Spacer(Modifier.width(Dp(10f)))
                // weight(1f) gives the title all row width left after the badge, spacer and
                // actions, which pushes the actions to the trailing edge; a long title is cut to
                // one line with an ellipsis rather than making the header taller.
                Text(
                    text = title,
                    modifier = Modifier.weight(1f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold, fontFamily = AppPalette.defaultFontFamily())
                )

                // The actions lambda runs in the header's RowScope, so its items sit after the
                // title in the same row and can use row modifiers such as weight.
                actions()
            }
            // Content sits directly under the header with no padding added here, so callers
            // provide their own spacing.
            content()
        }
    }
}
