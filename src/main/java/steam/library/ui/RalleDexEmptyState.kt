/*
 * Shows one of two blocks, each padded 16dp, chosen by whether state has any accounts: a
 * no-accounts message, or the library section fed with the failure, loading flag and retry action.
 */
package steam.library.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R.string as AppStrings
import steam.library.SyncState

internal class RalleDexEmptyState(
    private val state: SyncState,
    private val onRetry: () -> Unit,
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        if (state.accounts.isEmpty()) {
            Text(
                text = stringResource(AppStrings.noSteamAccounts),
                modifier = Modifier.padding(16.dp),
            )
        } else {
            // Reached only with at least one account; onRetry is passed through unchanged.
            LibrarySection(
                sync = state.libraryFailure,
                loadingLibrary = state.loadingLibrary,
                onRetry = onRetry,
                modifier = Modifier.padding(16.dp),
            )
        }
    }
}
