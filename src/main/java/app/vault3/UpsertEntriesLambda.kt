/*
 * Writes migrated login entries into the vault, creating, restoring, moving, updating or deleting
 * each so it matches its source. Each entry's object id is derived from the vault id and its local
 * id. SyncEvent.loadActiveReferences then reports which of those objects exist and which requested
 * folders are active collections. One command list is built per entry, and all lists go to
 * DiffSession.executeWriteBatches with the session and operation id.
 */
package app.vault3

import app.vault2.DatabaseEntry
import instruction.MdbxOperation
import uniffi.mdbx_ffi.MdbxVault

internal data class UpsertEntriesLambda(
    private val entries: List<DiffSession.UpsertEntry>,
    private val session: DiffSession,
    private val operationId: Long,
) : MdbxOperation<Unit> {
    override suspend fun invoke(db: DatabaseEntry, vault: MdbxVault) {
        val vaultId = vault.info().vaultId
        // Entries with no folder, a blank folder id, or a folder that is not an active collection
        // are placed in this default collection.
        val inventoryCollectionId = InventorySnapshot.defaultCollectionId(vaultId)

        val planned = entries.map { entry ->
            entry to MdbxObjectIds.entryObjectId(vaultId, entry.localId)
        }

        // The linked sets drop repeated object and folder ids while keeping first-seen order.
        // Blank folder ids are never queried.
        val activeReferences = SyncEvent.loadActiveReferences(
            vault = vault,
            objectIds = planned.mapTo(linkedSetOf()) { (_, objectId) -> objectId },
            collectionIds = entries.mapNotNullTo(linkedSetOf()) { entry ->
                entry.folderId?.takeIf { it.isNotBlank() }
            },
            inventoryCollectionId = inventoryCollectionId,
        )

        // Each entry adds exactly one list, so batches matches entries in size. Two entries with
        // the same local id both see the state loaded before any write.
        val batches = ArrayList<List<uniffi.mdbx_ffi.MdbxWriteCommand>>()
        planned.forEach { (entry, objectId) ->
            val collectionId = entry.folderId
                ?.takeIf { it.isNotBlank() && it in activeReferences.activeCollectionIds }
                ?: inventoryCollectionId
            batches += buildList<uniffi.mdbx_ffi.MdbxWriteCommand> {
                val current = activeReferences.objectsById[objectId]
                // An object the vault does not know gets a single CreateEntry in the target
                // collection.
                if (current == null) {
                    add(
                        uniffi.mdbx_ffi.MdbxWriteCommand.CreateEntry(
                            entryId = objectId,
                            projectId = collectionId,
                            title = entry.title,
                            entryType = LOGIN_ENTRY_TYPE,
                            payloadJson = loginPayloadJson(entry),
                        ),
                    )
                } else {
                    // The restore uses the collection the deleted object is recorded in, so the
                    // move below starts from that same collection.
                    if (current.deleted) {
                        add(
                            uniffi.mdbx_ffi.MdbxWriteCommand.RestoreEntry(
                                entryId = objectId,
                                projectId = current.collectionId,
                            ),
                        )
                    }
                    // For example, an entry whose folder is no longer an active collection is
                    // moved from its recorded collection into the default collection.
                    if (current.collectionId != collectionId) {
                        add(
                            uniffi.mdbx_ffi.MdbxWriteCommand.MoveEntry(
                                entryId = objectId,
                                projectId = current.collectionId,
                                targetProjectId = collectionId,
                            ),
                        )
                    }
                    // An existing object always gets UpdateEntry, even when its title and payload
                    // are unchanged.
                    add(
                        uniffi.mdbx_ffi.MdbxWriteCommand.UpdateEntry(
                            entryId = objectId,
                            projectId = collectionId,
                            title = entry.title,
                            entryType = LOGIN_ENTRY_TYPE,
                            payloadJson = loginPayloadJson(entry),
                        ),
                    )
                }
                // A deleted source entry is still created or updated first and then deleted. An
                // entry never seen before therefore ends as a deleted object carrying its current
                // data.
                if (entry.deleted) {
                    add(
                        uniffi.mdbx_ffi.MdbxWriteCommand.DeleteEntry(
                            entryId = objectId,
                            projectId = collectionId,
                        ),
                    )
                }
            }
        }
        DiffSession.executeWriteBatches(session, operationId, vault, "monica-upsert-entries", batches)
    }
}

/** The MDBX2 entry type of a migrated password entry. */
private const val LOGIN_ENTRY_TYPE = "login"

/** A migrated entry's username and password as the payload of its MDBX2 entry. */
private fun loginPayloadJson(entry: DiffSession.UpsertEntry): String =
    org.json.JSONObject().put("username", entry.username).put("password", entry.password).toString()
