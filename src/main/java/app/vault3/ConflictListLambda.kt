/*
 * Reads unresolved conflict summaries from the vault page by page and turns each into a
 * ConflictSnapshotItem. The conflicting field list is stored as a JSON array string, and the
 * creation time is stored as createdAtMonotonic.
 */
package app.vault3

import org.json.JSONArray

internal class ConflictListLambda : instruction.MdbxOperation<List<ConflictSnapshotItem>> {
    override suspend fun invoke(db: app.vault2.DatabaseEntry, vault: uniffi.mdbx_ffi.MdbxVault): List<ConflictSnapshotItem> {
        val items = mutableListOf<ConflictSnapshotItem>()
        var cursor: String? = null
        // Collects at most 100 conflicts, requesting up to 50 per page.
        while (items.size < 100) {
            // Each request asks only for what is still missing. After 50 items it asks for 50, and
            // after 90 it would ask for 10, so the total stays at 100 as long as the vault returns
            // no more than requested.
            val page = vault.listUnresolvedConflictSummaries(cursor, minOf(50, 100 - items.size).toUInt(), null)
            items += page.items.map { item ->
                ConflictSnapshotItem(
                    conflictId = item.conflictId,
                    objectType = item.objectType,
                    objectId = item.objectId,
                    baseCommitId = item.baseCommitId,
                    localCommitId = item.localCommitId,
                    incomingCommitId = item.incomingCommitId,
                    conflictingFieldsJson = JSONArray(item.conflictingFields).toString(),
                    createdAtMonotonic = item.createdAt,
                )
            }
            cursor = page.nextCursor
            // The loop stops on a null cursor or an empty page. The empty check matters because an
            // empty page leaves items.size unchanged, so the size bound alone would never end the
            // loop.
            if (cursor == null || page.items.isEmpty()) {
                break
            }
        }
        return items
    }
}
