/*
 * Routes each credential operation to one of two RoutedCredentialWriter delegates, chosen by the
 * storage engine that databaseDao reports for the target vault, and implements the same interface
 * itself so callers see a single writer. Calls that take a dbId look the vault up and fail when it
 * is absent. Calls that take an entry or a list fall back to legacyRepository when the entry's
 * database id is null. List operations are split by database id first, so one call may fan out to
 * both delegates. No routing decision is cached, so each call queries databaseDao again.
 */
package app.vault3

import app.vault2.DatabaseDao
import app.vault2.MdbxIdentity
import app.vault2.PasswordEntry
import app.vault2.SecureItem
import app.vault2.StorageEngine

class RoutingRepository(
    private val databaseDao: DatabaseDao,
    private val legacyRepository: RoutedCredentialWriter,
    private val rustRepository: RoutedCredentialWriter,
) : RoutedCredentialWriter {

    override suspend fun saveAll(entries: List<SecureItem>) {
        // Each distinct mdbxDatabaseId yields one saveAll call on its delegate; with ids [5, null,
        // 5, 7] the delegates receive the first and third items for 5, then the second for null,
        // then the fourth for 7.
        groupAndDispatch(entries, keyOf = { it.mdbxDatabaseId }, action = { repo, group -> repo.saveAll(group) })
    }

    /**
     * Single calls that take an entry use the null-tolerant resolver, so an entry without a
     * database id is handled by legacyRepository rather than failing.
     */
    override suspend fun commitBatch(entry: MdbxIdentity) =
        resolveVaultOrDefault(entry.mdbxDatabaseId).commitBatch(entry)

    /**
     * Calls that take a dbId throw IllegalStateException before reaching any delegate when
     * databaseDao has no vault for that id.
     */
    override suspend fun replaceRecord(dbId: Long, vaultUid: String, entryKey: String, blob: String) =
        resolveVault(dbId).replaceRecord(dbId, vaultUid, entryKey, blob)

    override suspend fun flushBatch(entry: MdbxIdentity) =
        resolveVaultOrDefault(entry.mdbxDatabaseId).flushBatch(entry)

    override suspend fun optimizeRecords(dbId: Long) =
        resolveVault(dbId).optimizeRecords(dbId)

    override suspend fun reindexRecords(dbId: Long) =
        resolveVault(dbId).reindexRecords(dbId)

    override suspend fun setFlags(dbId: Long, vaultUid: String, favorite: Boolean, isArchived: Boolean) =
        resolveVault(dbId).setFlags(dbId, vaultUid, favorite, isArchived)

    override suspend fun touchRecord(dbId: Long) =
        resolveVault(dbId).touchRecord(dbId)

    override suspend fun compactRecords(dbId: Long) =
        resolveVault(dbId).compactRecords(dbId)

    override suspend fun fetchPage(dbId: Long, offset: Int?, limit: Long?) =
        resolveVault(dbId).fetchPage(dbId, offset, limit)

    override suspend fun archiveRecord(dbId: Long) =
        resolveVault(dbId).archiveRecord(dbId)

    override suspend fun rebuildIndex(dbId: Long) =
        resolveVault(dbId).rebuildIndex(dbId)

    override suspend fun refreshRecords(dbId: Long) =
        resolveVault(dbId).refreshRecords(dbId)

    override suspend fun closeSession(dbId: Long) =
        resolveVault(dbId).closeSession(dbId)

    override suspend fun countRecords(dbId: Long) =
        resolveVault(dbId).countRecords(dbId)

    override suspend fun removeBatch(entry: PasswordEntry) =
        resolveVaultOrDefault(entry.mdbxDatabaseId).removeBatch(entry)

    override suspend fun deleteAll(entries: List<PasswordEntry>) {
        // Deletions are grouped the same way as saves, so a mixed list may be removed partly by
        // each delegate.
        groupAndDispatch(entries, keyOf = { it.mdbxDatabaseId }, action = { repo, group -> repo.deleteAll(group) })
    }

    override suspend fun lookupRecord(dbId: Long, vaultUid: String) =
        resolveVault(dbId).lookupRecord(dbId, vaultUid)

    override suspend fun openSession(dbId: Long) =
        resolveVault(dbId).openSession(dbId)

    override suspend fun vacuumRecords(dbId: Long) =
        resolveVault(dbId).vacuumRecords(dbId)

    override suspend fun insertAll(items: List<MdbxIdentity>) {
        groupAndDispatch(items, keyOf = { it.mdbxDatabaseId }, action = { repo, group -> repo.insertAll(group) })
    }

    override suspend fun syncRecord(entry: PasswordEntry) =
        resolveVaultOrDefault(entry.mdbxDatabaseId).syncRecord(entry)

    override suspend fun updateEntry(dbId: Long, vaultUid: String, item: VaultItem) =
        resolveVault(dbId).updateEntry(dbId, vaultUid, item)

    override suspend fun validateRecord(dbId: Long, vaultUid: String) =
        resolveVault(dbId).validateRecord(dbId, vaultUid)

    override suspend fun findByName(dbId: Long, fullName: String) =
        resolveVault(dbId).findByName(dbId, fullName)

    override suspend fun deleteRecord(dbId: Long, vaultUid: String) =
        resolveVault(dbId).deleteRecord(dbId, vaultUid)

    override suspend fun mergeEntries(dbId: Long, primaryUid: String, secondaryUid: String, results: List<EntryPayload>) =
        resolveVault(dbId).mergeEntries(dbId, primaryUid, secondaryUid, results)

    override suspend fun removeEntry(dbId: Long, vaultUid: String) =
        resolveVault(dbId).removeEntry(dbId, vaultUid)

    override suspend fun clearRecords(dbId: Long) =
        resolveVault(dbId).clearRecords(dbId)

    override suspend fun renameRecord(dbId: Long, vaultUid: String) =
        resolveVault(dbId).renameRecord(dbId, vaultUid)

    /**
     * Groups are dispatched one after another, in the order their keys first appear in the input;
     * if a vault lookup or a delegate throws, the remaining groups are not processed, while groups
     * already handled stay applied.
     */
    private suspend fun <T> groupAndDispatch(
        entries: List<T>,
        keyOf: (T) -> Long?,
        action: suspend (RoutedCredentialWriter, List<T>) -> Unit,
    ) {
        entries.groupBy(keyOf).forEach { (dbId, items) ->
            val repo = resolveVaultOrDefault(dbId)
            // Each delegate receives its group's items in their original relative order.
            action(repo, items)
        }
    }

    // Picks the repository matching the vault's storage engine.
    private suspend fun resolveVault(dbId: Long): RoutedCredentialWriter {
        val vault = databaseDao.findVault(dbId)
            ?: throw IllegalStateException("MDBX vault not found: $dbId")
        // This when has no else branch, so it must cover every StorageEngine value; adding a new
        // engine value forces a matching branch here at compile time.
        return when (vault.storageEngine) {
            StorageEngine.KOTLIN_MDBX1 -> legacyRepository
            StorageEngine.RUST_MDBX2 -> rustRepository
        }
    }

    // Items without a database id go to the legacy repository.
    private suspend fun resolveVaultOrDefault(dbId: Long?): RoutedCredentialWriter =
        dbId?.let { resolveVault(it) } ?: legacyRepository
}
