package app.vault3

import app.vault2.MdbxIdentity
import app.vault2.PasswordEntry
import app.vault2.SecureItem
import org.json.JSONObject

/** An entry of an MDBX vault as its writers read and write it: its id (blank for a new one), collection, type, title and JSON payload. */
data class EntryPayload(
    val entryId: String,
    val collectionId: String,
    val entryType: String,
    val title: String,
    val payloadJson: String,
)

/** What [RoutedCredentialWriter.updateEntry] writes into a vault. */
typealias VaultItem = EntryPayload

/**
 * Writes the app's credentials and a vault's entries into an MDBX vault, named by its database id.
 * [RoutingRepository] sends each call to the writer of the vault's storage engine.
 */
interface RoutedCredentialWriter {
    /** Writes each secure item into the vault its row is bound to. */
    suspend fun saveAll(entries: List<SecureItem>)

    /** Writes a passkey into the vault its row is bound to. */
    suspend fun commitBatch(entry: MdbxIdentity)

    /** Gives entry [vaultUid] the type [entryKey] and the payload [blob]. */
    suspend fun replaceRecord(dbId: Long, vaultUid: String, entryKey: String, blob: String): EntryPayload

    /** Removes a passkey from the vault its row is bound to. */
    suspend fun flushBatch(entry: MdbxIdentity)

    suspend fun optimizeRecords(dbId: Long)

    suspend fun reindexRecords(dbId: Long)

    /** Marks entry [vaultUid] favourite and archived (or not) in its payload. */
    suspend fun setFlags(dbId: Long, vaultUid: String, favorite: Boolean, isArchived: Boolean): EntryPayload

    /** Opens the vault with its stored key: a key that no longer opens it fails here. */
    suspend fun touchRecord(dbId: Long)

    suspend fun compactRecords(dbId: Long)

    /** The vault's live entries from [offset], at most [limit] of them. */
    suspend fun fetchPage(dbId: Long, offset: Int?, limit: Long?): List<EntryPayload>

    suspend fun archiveRecord(dbId: Long)

    suspend fun rebuildIndex(dbId: Long)

    suspend fun refreshRecords(dbId: Long)

    suspend fun closeSession(dbId: Long)

    suspend fun countRecords(dbId: Long): Int

    /** Removes a password entry from the vault its row is bound to. */
    suspend fun removeBatch(entry: PasswordEntry)

    suspend fun deleteAll(entries: List<PasswordEntry>)

    suspend fun lookupRecord(dbId: Long, vaultUid: String): EntryPayload?

    suspend fun openSession(dbId: Long)

    suspend fun vacuumRecords(dbId: Long)

    suspend fun insertAll(items: List<MdbxIdentity>)

    /** Writes a password entry into the vault its row is bound to. */
    suspend fun syncRecord(entry: PasswordEntry)

    /** Writes [item] as entry [vaultUid] (a new entry when it is blank); the entry as written. */
    suspend fun updateEntry(dbId: Long, vaultUid: String, item: VaultItem): EntryPayload

    suspend fun validateRecord(dbId: Long, vaultUid: String): Boolean

    /** The id of the collection titled [fullName], made when the vault has none. */
    suspend fun findByName(dbId: Long, fullName: String): String

    suspend fun deleteRecord(dbId: Long, vaultUid: String)

    /** Writes [results] (the merge of both entries) and removes [secondaryUid]. */
    suspend fun mergeEntries(dbId: Long, primaryUid: String, secondaryUid: String, results: List<EntryPayload>)

    suspend fun removeEntry(dbId: Long, vaultUid: String)

    suspend fun clearRecords(dbId: Long)

    /** Gives entry [vaultUid] the title its payload names. */
    suspend fun renameRecord(dbId: Long, vaultUid: String)
}

/**
 * A vault store of one storage engine: every call in terms of the engine's entry list, entry
 * write and delete, collections, compaction and opening. Each call opens the vault with its
 * stored key and closes it again, so no session stays open between calls.
 */
abstract class VaultCredentialStore : RoutedCredentialWriter {
    /** The vault's live entries. */
    protected abstract suspend fun entries(dbId: Long): List<EntryPayload>

    /** Writes [entry] (a new one when its id is blank); the entry as written. */
    protected abstract suspend fun write(dbId: Long, entry: EntryPayload): EntryPayload

    protected abstract suspend fun delete(dbId: Long, entry: EntryPayload)

    protected abstract suspend fun collection(dbId: Long, title: String): String

    /** Gives the space of deleted data back (the engine's due automatic snapshots, an SQLite file's free pages). */
    protected abstract suspend fun compact(dbId: Long)

    protected abstract suspend fun check(dbId: Long)

    override suspend fun fetchPage(dbId: Long, offset: Int?, limit: Long?) =
        entries(dbId).drop(offset ?: 0).let { if (limit == null) it else it.take(limit.toInt()) }

    override suspend fun countRecords(dbId: Long) = entries(dbId).size

    override suspend fun lookupRecord(dbId: Long, vaultUid: String) = entries(dbId).firstOrNull { it.entryId == vaultUid }

    override suspend fun validateRecord(dbId: Long, vaultUid: String) = lookupRecord(dbId, vaultUid) != null

    private suspend fun existing(dbId: Long, vaultUid: String) =
        lookupRecord(dbId, vaultUid) ?: throw NoSuchElementException("No entry $vaultUid in MDBX vault $dbId")

    override suspend fun findByName(dbId: Long, fullName: String) = collection(dbId, fullName)

    override suspend fun updateEntry(dbId: Long, vaultUid: String, item: VaultItem) = write(dbId, item.copy(entryId = vaultUid))

    override suspend fun replaceRecord(dbId: Long, vaultUid: String, entryKey: String, blob: String) =
        write(dbId, existing(dbId, vaultUid).copy(entryType = entryKey, payloadJson = blob))

    override suspend fun setFlags(dbId: Long, vaultUid: String, favorite: Boolean, isArchived: Boolean) = existing(dbId, vaultUid).let {
        write(dbId, it.copy(payloadJson = JSONObject(it.payloadJson).put("favorite", favorite).put("archived", isArchived).toString()))
    }

    override suspend fun renameRecord(dbId: Long, vaultUid: String) {
        val entry = existing(dbId, vaultUid)
        JSONObject(entry.payloadJson).optString("title").takeIf { it.isNotBlank() && it != entry.title }?.let { write(dbId, entry.copy(title = it)) }
    }

    /** Deleting an entry that the vault no longer holds leaves the vault as it is. */
    override suspend fun deleteRecord(dbId: Long, vaultUid: String) {
        lookupRecord(dbId, vaultUid)?.let { delete(dbId, it) }
    }

    override suspend fun removeEntry(dbId: Long, vaultUid: String) = deleteRecord(dbId, vaultUid)

    override suspend fun mergeEntries(dbId: Long, primaryUid: String, secondaryUid: String, results: List<EntryPayload>) {
        results.forEach { write(dbId, it) }
        if (secondaryUid != primaryUid) deleteRecord(dbId, secondaryUid)
    }

    override suspend fun clearRecords(dbId: Long) = entries(dbId).forEach { delete(dbId, it) }

    override suspend fun openSession(dbId: Long) = check(dbId)

    override suspend fun touchRecord(dbId: Long) = check(dbId)

    override suspend fun refreshRecords(dbId: Long) = check(dbId)

    override suspend fun closeSession(dbId: Long) = Unit

    override suspend fun optimizeRecords(dbId: Long) = compact(dbId)

    override suspend fun reindexRecords(dbId: Long) = compact(dbId)

    override suspend fun compactRecords(dbId: Long) = compact(dbId)

    override suspend fun archiveRecord(dbId: Long) = compact(dbId)

    override suspend fun rebuildIndex(dbId: Long) = compact(dbId)

    override suspend fun vacuumRecords(dbId: Long) = compact(dbId)

    override suspend fun syncRecord(entry: PasswordEntry) = putRow(
        entry.mdbxDatabaseId, "password", entry.id, entry.mdbxFolderId, entry.title,
        JSONObject().put("username", entry.username).put("password", entry.password).put("website", entry.website).put("notes", entry.notes),
    )

    override suspend fun removeBatch(entry: PasswordEntry) = dropRow(entry.mdbxDatabaseId, "password", entry.id)

    override suspend fun deleteAll(entries: List<PasswordEntry>) = entries.forEach { removeBatch(it) }

    override suspend fun saveAll(entries: List<SecureItem>) = entries.forEach {
        putRow(it.mdbxDatabaseId, "secure_item", it.id, it.mdbxFolderId, it.title,
            JSONObject().put("itemType", it.itemType.name).put("itemData", it.itemData).put("notes", it.notes))
    }

    override suspend fun commitBatch(entry: MdbxIdentity) = putRow(
        entry.mdbxDatabaseId, "passkey", entry.id, entry.mdbxFolderId, entry.rpName.ifBlank { entry.rpId },
        JSONObject().put("credentialId", entry.credentialId).put("rpId", entry.rpId).put("userName", entry.userName)
            .put("publicKey", entry.publicKey).put("publicKeyAlgorithm", entry.publicKeyAlgorithm),
    )

    override suspend fun flushBatch(entry: MdbxIdentity) = dropRow(entry.mdbxDatabaseId, "passkey", entry.id)

    override suspend fun insertAll(items: List<MdbxIdentity>) = items.forEach { commitBatch(it) }

    /** The vault's entry of the app's row [localId] of [type]. */
    private suspend fun rowEntry(dbId: Long, type: String, localId: Long) =
        entries(dbId).firstOrNull { it.entryType == type && JSONObject(it.payloadJson).optLong("localId", -1) == localId }

    /** Writes an app row into its vault; a row bound to no MDBX database has no vault to go to. */
    private suspend fun putRow(dbId: Long?, type: String, localId: Long, folderId: String?, title: String, payload: JSONObject) {
        dbId ?: return
        val current = rowEntry(dbId, type, localId)
        val collectionId = folderId ?: current?.collectionId ?: collection(dbId, ROW_COLLECTIONS.getValue(type))
        write(dbId, EntryPayload(current?.entryId.orEmpty(), collectionId, type, title, payload.put("localId", localId).toString()))
    }

    private suspend fun dropRow(dbId: Long?, type: String, localId: Long) {
        dbId?.let { rowEntry(it, type, localId)?.let { entry -> delete(it, entry) } }
    }

    private companion object {
        val ROW_COLLECTIONS = mapOf("password" to "Passwords", "secure_item" to "Secure items", "passkey" to "Passkeys")
    }
}
