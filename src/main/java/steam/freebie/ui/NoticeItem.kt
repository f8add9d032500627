/*
 * Renders a failure card with the load error's message. Its retry action asks the view model for a
 * forced refresh.
 */
package steam.freebie.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import freebie2.LoadError
import steam.accounts.ui.SteamAccountViewModel

internal class NoticeItem(
    private val error: LoadError,
    private val viewModel: SteamAccountViewModel,
) {
    @Composable
    fun LazyItemScope.renderNoticeItem() {
        showFailureCard(error.loadFailureMessageOf()) { retryLoad(viewModel) }
    }

    /**
     * Takes the view model as a parameter, so the retry lambda only calls this helper.
     */
    private fun retryLoad(target: SteamAccountViewModel) {
        target.refresh(force = true)
    }
}
