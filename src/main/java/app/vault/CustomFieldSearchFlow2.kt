/*
 * Searches each emitted list of password entries for a query. It first takes the entries the view
 * model matches directly, then adds entries whose ids the view model's provider returns from a
 * custom-field search. Each upstream emission runs the provider search again. The view model and
 * query are fixed when the flow is built.
 */
package app.vault

import android.util.Log
import app.vault2.PasswordEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CustomFieldSearchFlow2(
    private val upstream: Flow<Any?>,
    private val viewModel: PasswordViewModel,
    private val query: String,
) : Flow<Any?> {

    private class SearchCollector(
        private val collector: FlowCollector<Any?>,
        private val viewModel: PasswordViewModel,
        private val query: String,
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            val entries = value as List<PasswordEntry>
            val directMatches = ArrayList<PasswordEntry>()
            for (entry in entries) {
                // Direct matches keep the upstream order.
                if (PasswordViewModel.entryMatchesQueryAccess(viewModel, entry, query)) {
                    directMatches.add(entry)
                }
            }

            val matchedIds: Set<Long> = try {
                // A null result from search is treated the same as no matches.
                PasswordViewModel.getProviderAccess(viewModel).search(query)?.toSet() ?: emptySet()
            } catch (e: Exception) {
                Log.w("PasswordViewModel", "Custom field search failed in archived view", e)
                emptySet()
            }

            // Entries found only through custom fields are appended after the direct matches.
            val combined = if (matchedIds.isEmpty()) {
                directMatches
            } else {
                // Ids already matched directly are skipped, so an entry matched both ways appears
                // once, in the direct group.
                val directIds = directMatches.map { it.id }.toHashSet()
                val customMatches = ArrayList<PasswordEntry>()
                // Matched ids that belong to no entry in this list are ignored. For example, with
                // entries 1, 2 and 3, where 3 matches directly and the search returns {1, 3, 9},
                // the result is [3, 1].
                for (entry in entries) {
                    if (matchedIds.contains(entry.id) && !directIds.contains(entry.id)) {
                        customMatches.add(entry)
                    }
                }
                directMatches + customMatches
            }

            collector.emit(combined)
        }
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(SearchCollector(collector, viewModel, query))
    }
}
