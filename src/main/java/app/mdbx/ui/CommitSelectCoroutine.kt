/*
 * Builds a coroutine block that shows the page's snapshot only when loaded, idle details for the
 * same database have another snapshot selected; the page must be a Snapshot page whenever details
 * is non-null.
 */
package app.mdbx.ui

import app.vault.VaultViewModel
import kotlinx.coroutines.CoroutineScope

internal fun commitSelectEffect(
    details: VaultViewModel.DatabaseState.Details?,
    page: MdbxManagerPage,
    viewModel: VaultViewModel,
): suspend CoroutineScope.() -> Unit = {
    if (details != null && details.id == (page as MdbxManagerPage.Snapshot).databaseId && !details.isLoading &&
        details.selectedSnapshotId != page.snapshotId
    ) {
        viewModel.showSnapshotStructure(page.databaseId, page.snapshotId)
    }
}
