/*
 * Passes each emitted list through the view model's dedupe step and emits that result downstream.
 * Each collect wraps the downstream collector.
 */
package app.vault

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ListMappingFlow(private val upstream: Flow<Any?>, private val viewModel: PasswordViewModel) : Flow<Any?> {

    private class DedupeCollector(
        private val collector: FlowCollector<Any?>,
        private val viewModel: PasswordViewModel,
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            val entries = value as List<*>
            // Whatever dedupeCandidatesAccess returns is emitted unchanged. Elements are not
            // type-checked here.
            collector.emit(PasswordViewModel.dedupeCandidatesAccess(viewModel, entries))
        }
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(DedupeCollector(collector, viewModel))
    }
}
