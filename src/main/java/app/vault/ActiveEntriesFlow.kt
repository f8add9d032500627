/*
 * Narrows a stream of password-entry lists to the entries that are both active and flagged. Each
 * call to collect wraps the downstream collector, so the filter runs once per upstream emission.
 */
package app.vault

import app.vault2.PasswordEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ActiveEntriesFlow(private val flow: Flow<List<PasswordEntry>>) : Flow<List<PasswordEntry>> {

    private class ActiveCollector(private val collector: FlowCollector<List<PasswordEntry>>) : FlowCollector<List<PasswordEntry>> {

        override suspend fun emit(value: List<PasswordEntry>) {
            // Both conditions must hold, so an active but unflagged entry is dropped. An empty
            // input gives an empty list, which is still emitted.
            val filtered = value.filter { it.isActive && it.isFlagged }
            collector.emit(filtered)
        }
    }

    override suspend fun collect(collector: FlowCollector<List<PasswordEntry>>) {
        flow.collect(ActiveCollector(collector))
    }
}
