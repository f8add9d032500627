/*
 * Builds a coroutine block that aligns the view model with a snapshot page. If the details belong
 * to the page's database, it switches to the page's snapshot. Otherwise it reopens that database's
 * delta history.
 */
package app.mdbx.ui

import app.vault.VaultViewModel
import app.vault2.DatabaseEntry
import kotlinx.coroutines.CoroutineScope

internal fun commitSyncEffect(
    details: VaultViewModel.DatabaseState.Details?,
    page: MdbxManagerPage,
    database: DatabaseEntry?,
    viewModel: VaultViewModel,
): suspend CoroutineScope.() -> Unit = {
    if (details != null && details.id == (page as MdbxManagerPage.Snapshot).databaseId) {
        // Unlike the select effect, this does not wait for loading; the check only skips a
        // snapshot that is already selected.
        if (details.selectedSnapshotId != page.snapshotId) {
            viewModel.showSnapshotStructure(page.databaseId, page.snapshotId)
        }
    } else {
        // 当前详情不属于该页面时，重新打开对应的数据库
        if (database != null) {
            // With a null database nothing happens.
            viewModel.showDeltaHistory(database)
        }
    }
}
