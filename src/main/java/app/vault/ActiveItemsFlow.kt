/*
 * Narrows a stream of untyped values, each expected to be a list of password entries, to the
 * active entries only. Each collect wraps the downstream collector, so every upstream list is
 * filtered and re-emitted.
 */
package app.vault

import app.vault2.PasswordEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ActiveItemsFlow(private val upstream: Flow<Any?>) : Flow<Any?> {

    private class ActiveFilterCollector(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // The element type is not checked here, so the cast succeeds for any list.
            val entries = value as List<PasswordEntry>
            val visible = ArrayList<PasswordEntry>()
            for (entry in entries) {
                if (entry.isActive) {
                    visible.add(entry)
                }
            }
            // A new list is emitted for every upstream value, even when no entry is active.
            collector.emit(visible)
        }
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(ActiveFilterCollector(collector))
    }
}
