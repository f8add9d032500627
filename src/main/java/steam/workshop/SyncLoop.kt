/*
 * Fetches a share's item ids in chunks of 20, checks each response and merges the entries into the
 * imported state. A newer shareVersion stops it without writing; other failures are classified
 * onto the imported state unless superseded.
 */
package steam.workshop

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

private suspend fun WorkshopViewModel.syncLoop(share: WorkshopShare, version: Long) {
    try {
        share.itemIds.chunked(20).forEach { chunk ->
            val items = runAuthenticated { account ->
                ItemReplaceList.replaceList(account, ownerId, chunk)
            }
            // A newer sync started during the request, so stop without writing.
            if (version != shareVersion) return
            items.forEach { item ->
                if (item.ownerId != ownerId || item.id !in chunk) {
                    throw WorkshopFailureException(ErrorCode.INVALID_RESPONSE)
                }
            }
            val byId = items.associateBy(PublishedFile::id)
            // Ids absent from the response get a null item, e.g. chunk [a, b] returning only a.
            val entries = chunk.map { id -> WorkshopImportEntry(id = id, item = byId[id], loading = true) }
            val entriesById = entries.associateBy(WorkshopImportEntry::id)
            val loadedIds = entries.filterNot(WorkshopImportEntry::isAvailable)
                .mapTo(HashSet<String>(), WorkshopImportEntry::id)
            uiState.update { state ->
                val imported = state.imported ?: return@update state
                state.copy(
                    imported = imported.copy(
                        items = imported.items.map { entry -> entriesById[entry.id] ?: entry },
                        selected = imported.selected + loadedIds,
                    ),
                )
            }
            // Pause between chunks, but not after the final one
            if (chunk.lastOrNull() != share.itemIds.lastOrNull()) {
                delay(350L)
            }
        }
        uiState.update { state -> state.copy(imported = state.imported?.copy(loading = false)) }
    } catch (error: CancellationException) {
        // Rethrown so that cancellation is never recorded as a failure.
        throw error
    } catch (error: Exception) {
        if (version == shareVersion) {
            uiState.update { state ->
                state.copy(
                    imported = state.imported?.copy(loading = false, failure = ErrorMapper.classify(error)),
                )
            }
        }
    }
}
