/*
 * Applies the view model's entry filter, using a filter fixed when the flow is built, to each
 * emitted list and forwards the result. Each collect wraps the downstream collector, so the filter
 * runs once per upstream value.
 */
package app.vault

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ListTransformFlow(
    private val upstream: Flow<Any?>,
    private val viewModel: PasswordViewModel,
    private val filter: VaultFilter,
) : Flow<Any?> {

    private class TransformCollector(
        private val collector: FlowCollector<Any?>,
        private val viewModel: PasswordViewModel,
        private val filter: VaultFilter,
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            val entries = value as List<*>
            // How the filter is matched is decided entirely by filterEntriesAccess. This collector
            // only casts to a list and forwards the result.
            val filtered = PasswordViewModel.filterEntriesAccess(viewModel, entries, filter)
            collector.emit(filtered)
        }
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(TransformCollector(collector, viewModel, filter))
    }
}
