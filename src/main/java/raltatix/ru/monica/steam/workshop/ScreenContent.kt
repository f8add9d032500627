/*
 * Lays out trailing controls in a row. A clear button appears only while the query text is
 * non-empty, and a filter button with its badge is always drawn after it.
 */
package raltatix.ru.monica.steam.workshop

import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import steam.workshop.WorkshopViewModel
import steam.workshop.WorkshopUiState

private class ScreenContent(
    private val viewModel: WorkshopViewModel,
    private val state: State<WorkshopUiState>,
    private val dismissedFlag: MutableState<Boolean>,
    private val showIdle: Boolean,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The length check runs on every recomposition, so the clear button comes and goes as
            // the query text changes between empty and non-empty.
            if (readUiState(state).query.text.length > 0) {
                // Clears the query text, keeping the rest of the query
                val onDismiss = remember(viewModel, state) {
                    { viewModel.setQuery(readUiState(state).query.copy(text = "")) }
                }
                IconButton(onClick = onDismiss) {
                    Icon(Icons.Default.Clear, contentDescription = null)
                }
            }
            // The filter button's click only sets the caller-owned dismissedFlag to true. The
            // lambda is remembered, so it stays the same instance while that flag object is
            // unchanged.
            val retryClick = remember(dismissedFlag) {
                { setDismissedFlag(dismissedFlag, true) }
            }
            IconButton(
                onClick = retryClick,
                content = TabRowContent(state = state, showIdle = showIdle),
            )
        }
    }
}
