/*
 * Draws the root top bar icon from BatchOutcome with a badge that shows badgeCount only when it is
 * positive.
 */
package steam.token.ui

import androidx.compose.material3.BadgedBox
import androidx.compose.runtime.Composable

internal class RootTopBarContent(private val badgeCount: Int) {
    @Composable
    fun drawRootTopBar() {
        BadgedBox(
            badge = {
                BadgedBoxContent(badgeCount).drawBadgedBox(this)
            },
            content = BatchOutcome.topBarIcon(),
        )
    }
}
