/*
 * Shows a usage card with snapshot and commit counts. The card is enabled only when details are
 * neither loading nor busy.
 */
package app.mdbx.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import app.vault.VaultViewModel

@Composable
internal fun LazyItemScope.SnapshotCountItem(
    snapshots: List<*>,
    commits: List<*>,
    details: VaultViewModel.DatabaseState.Details,
    showDialogState: MutableState<Boolean>,
) {
    var showDialog by showDialogState
    DatabaseUsageCard(
        snapshots.size,
        commits.size,
        !details.isLoading && !details.isBusy,
    ) {
        // The click only raises the caller's dialog flag. Nothing here lowers it, so the caller
        // must clear showDialogState.
        showDialog = true
    }
}
