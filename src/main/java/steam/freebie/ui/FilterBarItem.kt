/*
 * Renders the overview card from the current state's source together with the account, which may
 * be null when none is set.
 */
package steam.freebie.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.account.Account
import model.ScreenState

internal class FilterBarItem(
    private val account: Account?,
    private val state: State<ScreenState>,
) {
    @Composable
    fun LazyItemScope.renderFilterBar() {
        showOverviewCard(currentState(state).source(), account)
    }
}
