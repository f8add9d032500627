/*
 * Renders the list's header card and picks its message by whether the current screen state's
 * source holds any freebies.
 */
package steam.freebie.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import model.ScreenState
import app.R.string as AppStrings

internal class EmptyStateHeaderItem(
    private val state: State<ScreenState>,
) {
    @Composable
    fun LazyItemScope.renderEmptyHeader() {
        // A null source or a null freebies list becomes an empty list, which selects the
        // no-freebies message.
        val freebies = currentState(state).source()?.freebies.orEmpty()
        showEmptyCard(stringResource(if (freebies.isNotEmpty()) AppStrings.freebiesAvailable else AppStrings.noFreebiesFound))
    }
}
