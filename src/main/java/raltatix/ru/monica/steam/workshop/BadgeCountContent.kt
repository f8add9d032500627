/*
 * Shows, as badge text, how many filters the query holds in the UI state that readUiState returns
 * for the held state, converted to a decimal string.
 */
package raltatix.ru.monica.steam.workshop

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import steam.workshop.WorkshopUiState

internal class BadgeCountContent(
    private val state: State<WorkshopUiState>,
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        Text(readUiState(state).query.filters.size.toString())
    }
}
