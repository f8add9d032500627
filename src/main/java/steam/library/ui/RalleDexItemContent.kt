/*
 * Shows the account summary built from the accounts, selected account id and snapshot, and passes
 * the refresh action through.
 */
package steam.library.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import steam.library.InventorySnapshot
import steam.library.SyncState

internal class RalleDexItemContent(
    private val state: SyncState,
    private val snapshot: InventorySnapshot,
    private val onRefresh: () -> Unit,
    private val screenState: State<*>,
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The sync state comes from screenState via syncStateOf, not from state.
        AccountSummary(
            accounts = state.accounts,
            selectedAccountId = state.selectedAccountId,
            snapshot = snapshot,
            syncState = syncStateOf(screenState),
            onRefresh = onRefresh,
        )
    }
}
