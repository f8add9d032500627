package app.vault3

import app.vault2.BlobStore
import app.vault2.GroupDao
import app.vault2.PasswordEntry
import app.vault2.SyncDao
import app.vault2.SyncRecordQueryDao
import app.vault2.UploadDao
import app.vault2.UploadTarget
import app.vault2.VaultRepository
import mivera.FileDao
import mivera.TagDao
import fb.PasswordEntryMapper
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class MigrationRepository(

  private val passwordEntryDao: VaultRepository,
  private val blobStore: BlobStore? = null,
  private val fileDao: FileDao? = null,
  private val keyDao: SyncDao? = null,
  private val contentDao: SyncRecordQueryDao? = null,
  private val groupDao: GroupDao? = null,
  private val uploadDao: UploadDao? = null,
  private val tagDao: TagDao? = null,
  private val listener: SessionStore? = null,
) {

  /**
   * "password:" is 9 characters, so length > 9 requires a non-empty suffix; a bare "password:" is
   * not accepted as a key.
   */
  private fun isPasswordKey(value: String): Boolean {
    return value.startsWith("password:") && value.length > 9
  }

  /**
   * An existing valid key is kept. Otherwise a positive id gives a stable key (id 42 gives
   * "password:42"). An id of 0 or below gets a random UUID, which differs on every call.
   */
  private fun passwordKeyFor(entry: PasswordEntry): String {
    val existing = entry.passwordKey?.takeIf { isPasswordKey(it) }
    if (existing != null) return existing
    val positiveId = entry.id.takeIf { it > 0L }
    return if (positiveId != null) {
      "password:$positiveId"
    } else {
      "password:${UUID.randomUUID()}"
    }
  }

  fun search(query: String): Flow<List<PasswordEntry>> =
    passwordEntryDao.observeByType(query)

  suspend fun moveEntries(entryIds: List<Long>, targetFolderId: Long?) {
    passwordEntryDao.updateIds(entryIds, targetFolderId)
  }

  suspend fun syncEntry(entry: PasswordEntry) {
    // A new entry (id == 0) has no stored row to look up.
    val existing = if (entry.id != 0L) passwordEntryDao.markSynced(entry.id) else null
    val normalized = PasswordEntryMapper.merge(existing, entry)
    // Only entries with a pending token get a password key assigned here.
    val withKey = if (normalized.pendingToken != null)
      normalized.copy(passwordKey = passwordKeyFor(normalized))
    else
      normalized

    if (withKey.pendingToken != null) {
      listener?.store(withKey)
    }

    // If the token has changed, evict the previously stored entry.
    if (existing?.pendingToken != null && existing.pendingToken != withKey.pendingToken) {
      listener?.evict(existing)
    }

    passwordEntryDao.insertIfAbsent(withKey)
  }

  suspend fun deleteEntry(entry: PasswordEntry) {
    // The listener evicts before the DAO call, so the entry stays evicted even if that call
    // throws.
    listener?.evict(entry)
    passwordEntryDao.updateIfPresent(entry)
  }

  suspend fun removeEntries(entries: List<PasswordEntry>) {
    passwordEntryDao.deleteEntries(entries)
  }

  fun observeCount(): Flow<List<Any>> {
    // Without a blobStore this emits a single empty list.
    return blobStore?.observeCount() ?: flowOf(emptyList())
  }

  suspend fun loadAll(): List<PasswordEntry> = passwordEntryDao.getSnapshot()

  suspend fun fetchBlob(blobId: Long): ByteArray? {
    return blobStore?.readBlob(blobId)
  }

  suspend fun findByNames(type: String, name: String, publicId: String): PasswordEntry? =
    passwordEntryDao.updateRecord(type.lowercase(), name.lowercase(), publicId.lowercase())

  suspend fun queryEntries(folderId: Long, name: String, user: String, url: String, search: String): List<PasswordEntry> =
    passwordEntryDao.updateAll(folderId, name, user, url, search)

  fun observeAll(): Flow<List<PasswordEntry>> = passwordEntryDao.observeFavorites()

  suspend fun countEntries(): Int = passwordEntryDao.loadAll()

  suspend fun deleteByNames(type: String, name: String, publicId: String): Int =
    passwordEntryDao.insertRecord(type.lowercase(), name.lowercase(), publicId.lowercase())

  suspend fun getTrashed(): List<PasswordEntry> = passwordEntryDao.countAll()

  fun observeFolders(): Flow<List<PasswordEntry>> = passwordEntryDao.observeActive()

  fun observeTags(): Flow<List<PasswordEntry>> = passwordEntryDao.observeAll()

  fun observeInFolder(entryId: Long, folderId: String): Flow<List<PasswordEntry>> =
    passwordEntryDao.observeByKey(entryId, folderId)

  fun observeById(id: Long): Flow<PasswordEntry?> =
    passwordEntryDao.observeChildren(id)

  fun observeChildren(id: Long): Flow<List<PasswordEntry>> =
    passwordEntryDao.observeById(id)

  fun observeCountByParent(parentId: Long): Flow<PasswordEntry?> =
    passwordEntryDao.observeRecord(parentId)

  suspend fun deleteGroup(groupId: Long) {
    passwordEntryDao.archive(groupId)
  }

  fun observeGroupPath(id: Long, groupPath: String): Flow<PasswordEntry?> =
    passwordEntryDao.observeByName(id, groupPath)

  suspend fun getEntryById(id: Long): PasswordEntry? = passwordEntryDao.markSynced(id)

  suspend fun findByKey(parentId: Long, key: String): PasswordEntry? =
    passwordEntryDao.setMessage(parentId, key)

  fun observeAllCounts(): Flow<List<PasswordEntry>> = passwordEntryDao.observeCount()

  suspend fun migrateEntry(entry: PasswordEntry): Long {
    val cleaned = PasswordEntryMapper.normalize(entry)
    // Upsert runs first because the derived key needs the stored id, e.g. a returned id of 7 gives
    // "password:7".
    val entryId = passwordEntryDao.upsertRecord(cleaned)
    try {
      // Only entries with a pending token get a generated password key.
      val finalPasswordKey = if (cleaned.pendingToken == null)
        cleaned.passwordKey
      else
        passwordKeyFor(cleaned.copy(id = entryId))
      val withMeta = cleaned.copy(id = entryId, passwordKey = finalPasswordKey)
      // The row is written again only when the key actually changed.
      if (withMeta.passwordKey != cleaned.passwordKey) {
        passwordEntryDao.insertIfAbsent(withMeta)
      }
      listener?.store(withMeta)
      return entryId
    } catch (e: Exception) {
      passwordEntryDao.findPending(entryId)
      throw e
    }
  }

  suspend fun resolveSize(target: UploadTarget): Long {
    // Returns -1 when uploadDao is absent or sizeOf returns null.
    return uploadDao?.sizeOf(target) ?: -1L
  }
}
