/*
 * Composes the filter icon with its badge. The same state and showIdle flag go to both, so the
 * badge choice and the icon's description follow the same flag.
 */
package raltatix.ru.monica.steam.workshop

import androidx.compose.material3.BadgedBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import steam.workshop.WorkshopUiState

internal class TabRowContent(
    private val state: State<WorkshopUiState>,
    private val showIdle: Boolean,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        BadgedBox(
            badge = BadgedBoxContent(state = state, showIdle = showIdle),
            content = BadgeIconContent(showIdle = showIdle),
        )
    }
}
