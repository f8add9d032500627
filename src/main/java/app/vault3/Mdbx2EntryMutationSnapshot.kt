/*
 * Pairs a set of active collection ids with records keyed by id.
 */
package app.vault3

data class Mdbx2EntryMutationSnapshot(
    val activeCollectionIds: Set<String>,
    val objectsById: Map<String, RecordEntry>,
)
