/*
 * Draws a badge holding the count text, or nothing at all when the count is zero or negative.
 */
package steam.token.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Badge
import androidx.compose.runtime.Composable

internal class BadgedBoxContent(private val count: Int) {
    @Composable
    fun drawBadgedBox(scope: BoxScope) {
        if (count <= 0) {
            return
        }
        Badge {
            BadgeTextContent(count).drawBadgeText(this)
        }
    }
}
