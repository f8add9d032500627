/*
 * Keeps only the entries of each emitted list that the view model matches against a folder
 * filter's database id and folder id. The filter is fixed per flow, and each collect wraps the
 * downstream collector.
 */
package app.vault

import app.vault2.PasswordEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredEntryFlow(
    private val upstream: Flow<Any?>,
    private val viewModel: PasswordViewModel,
    private val filter: VaultFilter,
) : Flow<Any?> {

    private class FilterCollector(
        private val collector: FlowCollector<Any?>,
        private val viewModel: PasswordViewModel,
        private val filter: VaultFilter,
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            val entries = value as List<PasswordEntry>
            val matched = ArrayList<PasswordEntry>()
            for (entry in entries) {
                // The cast runs for each entry, so any filter other than MdbxFolderFilter throws
                // on the first entry. On an empty list it never runs and an empty list is emitted.
                val folderFilter = filter as VaultFilter.MdbxFolderFilter
                // The database id and folder id are passed separately rather than the filter
                // itself.
                if (PasswordViewModel.matchesFilterAccess(viewModel, entry, folderFilter.databaseId, folderFilter.folderId)) {
                    matched.add(entry)
                }
            }
            collector.emit(matched)
        }
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(FilterCollector(collector, viewModel, filter))
    }
}
