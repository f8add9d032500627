/*
 * List item that shows the UI state's failure through WorkshopError, with a retry action.
 */
package raltatix.ru.monica.steam.workshop

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import steam.workshop.WorkshopViewModel

@Composable
internal fun LazyItemScope.WorkshopErrorItem(state: State<*>, viewModel: WorkshopViewModel) {
    val uiState = state.readUiState()
    // This item must only be composed while a failure is set; requireNotNull throws
    // IllegalArgumentException when it is null.
    val error = requireNotNull(uiState.failure)

    // The retry lambda is remembered per state and view model. It loads more while the state says
    // more items remain, and otherwise refreshes.
    WorkshopError(
        failure = error,
        retry = remember(state, viewModel) {
            {
                // The state is read again when retrying, not when the item is composed.
                if (state.readUiState().isHasMore) viewModel.loadMore() else viewModel.refreshNow()
            }
        },
    )
}
