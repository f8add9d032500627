/*
 * Sorts the current items on the IO dispatcher and publishes them with loading cleared, quitting
 * if the query version moved.
 */
package steam.workshop

import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.update

private suspend fun WorkshopViewModel.presetListLoop(version: Long, query: WorkshopQuery) {
    while (true) {
        if (version != queryVersion) return
        val current = uiState.value.items
        val list = withContext(ioDispatcher) { presetListCollector(current, query) }
        if (version != queryVersion) return
        // Items were replaced during sorting, so recompute from the new list.
        if (uiState.value.items !== current) continue
        uiState.update { it.copy(items = list, loading = false) }
        return
    }
}
