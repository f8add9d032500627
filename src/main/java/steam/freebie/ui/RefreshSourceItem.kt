/*
 * Shows a failure-style card labelled with the refresh-account string. Its action calls the view
 * model's syncRemote, not the forced refresh used by the other buttons.
 */
package steam.freebie.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R.string as AppStrings
import steam.accounts.ui.SteamAccountViewModel

internal class RefreshSourceItem(
    private val viewModel: SteamAccountViewModel,
) {
    @Composable
    fun LazyItemScope.renderRefreshButton() {
        showFailureCard(stringResource(AppStrings.refreshAccount), viewModel::syncRemote)
    }
}
