package app.data

import app.vault2.PasswordEntry
import app.vault2.VaultRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The password list's reads over the password_entries DAO. Lists leave out trashed entries; the
 * archive has its own list.
 */
class PasswordRepository(private val dao: VaultRepository) {

    @Suppress("UNCHECKED_CAST")
    private fun Flow<*>.entries(): Flow<List<PasswordEntry>> =
        (this as Flow<List<PasswordEntry>>).map { list -> list.filterNot { it.isDeleted } }

    fun all(): Flow<List<PasswordEntry>> = dao.observeAll().entries()

    fun search(query: String): Flow<List<PasswordEntry>> = dao.search(query).entries()

    fun favorites(): Flow<List<PasswordEntry>> = dao.observeFavorites().entries()

    fun archived(): Flow<List<PasswordEntry>> = dao.observeArchived().entries()

    /** Most recently changed first. */
    fun recentlyUsed(): Flow<List<PasswordEntry>> = all().map { list -> list.sortedByDescending { it.updatedAt } }

    fun byCategory(categoryId: Long): Flow<List<PasswordEntry>> = dao.observeByCategory(categoryId).entries()

    /** Entries that mention [name] (the schema keeps no separate tag column). */
    fun byTag(name: String): Flow<List<PasswordEntry>> = search(name)

    fun byKeePassGroup(databaseId: Long, groupId: String?): Flow<List<PasswordEntry>> = all().map { list ->
        list.filter { it.keepassDatabaseId == databaseId && (groupId == null || it.keepassGroupUuid == groupId || it.keepassGroupPath == groupId) }
    }

    /** Entries in the MDBX or Mivera folder with this id. */
    fun byFolder(folderId: String): Flow<List<PasswordEntry>> = all().map { list ->
        list.filter { it.mdbxFolderId == folderId || it.miveraFolderId == folderId }
    }

    fun byMiveraFolder(vaultId: Long, folderId: String): Flow<List<PasswordEntry>> = all().map { list ->
        list.filter { it.miveraVaultId == vaultId && it.miveraFolderId == folderId }
    }

    /** Whether any entry came from a Mivera (cloud) vault. */
    suspend fun hasCachedCloudEntries(): Boolean = all().first().any { it.miveraVaultId != null }

    suspend fun getEntriesByIds(ids: List<Long>): List<PasswordEntry> {
        val wanted = ids.toSet()
        return all().first().filter { it.id in wanted }
    }

    /** The stored entry with this id, or null when there is none. */
    suspend fun fetchBlob(id: Long): PasswordEntry? = dao.findById(id) as PasswordEntry?
}
