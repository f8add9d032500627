package app.vault3

import uniffi.mdbx_ffi.MdbxVault

/** Reads what an MDBX2 vault already holds before entries are written into it. */
object SyncEvent {
    /** The objects the vault holds, by id, and the collections that exist and are not deleted. */
    data class ActiveReferences(
        val objectsById: Map<String, RecordEntry>,
        val activeCollectionIds: Set<String>,
    )

    /** Looks up each of [objectIds] and [collectionIds] once; the inventory collection always counts as active. */
    fun loadActiveReferences(
        vault: MdbxVault,
        objectIds: Set<String>,
        collectionIds: Set<String>,
        inventoryCollectionId: String,
    ): ActiveReferences = ActiveReferences(
        objectsById = objectIds.mapNotNull { id -> vault.getObjectSummary(id)?.let { id to it } }.toMap(),
        activeCollectionIds = collectionIds.filterTo(linkedSetOf(inventoryCollectionId)) { id ->
            vault.getCollectionSummary(id)?.deleted == false
        },
    )
}
