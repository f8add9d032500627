/*
 * Picks the badge drawn over the filter icon from the UI state that readUiState returns. A
 * non-empty filter list takes precedence over showIdle.
 */
package raltatix.ru.monica.steam.workshop

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Badge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import steam.workshop.WorkshopUiState

internal class BadgedBoxContent(
    private val state: State<WorkshopUiState>,
    private val showIdle: Boolean,
) : @Composable (BoxScope) -> Unit {

    @Composable
    override fun invoke(scope: BoxScope) {
        // One or more filters shows a count badge. Zero filters with showIdle false draws no badge
        // at all.
        if (readUiState(state).query.filters.isNotEmpty()) {
            Badge(content = BadgeCountContent(state = state))
        } else if (showIdle) {
            // Dot badge without a count
            Badge()
        }
    }
}
