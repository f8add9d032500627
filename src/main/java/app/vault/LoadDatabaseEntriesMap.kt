/*
 * Builds an id-to-diagnostics map for the given entries by querying the importer once per entry,
 * in sequence.
 */
package app.vault

import app.vault2.DatabaseEntry
import repo.MdbxCommitSnapshot

internal suspend fun VaultViewModel.loadDatabaseEntriesMap(
    entries: List<DatabaseEntry>,
): Map<Long, MdbxCommitSnapshot?> {
    // LinkedHashMap keeps input order; a duplicate id keeps its last fetched value.
    val projection = LinkedHashMap<Long, MdbxCommitSnapshot?>(entries.size)
    entries.forEach { entry ->
        projection[entry.id] = importer.getDiagnostics(entry.id)
    }
    return projection
}
