/*
 * Shows the count as a single Text in a row, formatted by badgeText.
 */
package steam.token.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class BadgeTextContent(private val count: Int) {
    @Composable
    fun drawBadgeText(scope: RowScope) {
        Text(text = badgeText(count))
    }
}
