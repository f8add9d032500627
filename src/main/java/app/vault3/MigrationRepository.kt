/*
 * Wraps an untyped vault repository in typed password-entry queries and flows by casting its
 * results, and adds sync and migration writes. Name lookups load the full or trashed list and
 * filter it in memory with withNames. syncEntry merges the submitted entry with its stored row
 * before upserting. migrateEntry normalizes, upserts and notifies the listener, deleting the new
 * row if a later step throws. When the blob store, upload DAO or listener is absent, the calls
 * that use them fall back to null, an empty flow or -1, or are skipped.
 */
package app.vault3

import app.vault2.BlobStore
import app.vault2.PasswordEntry
import app.vault2.SyncDao
import app.vault2.UploadDao
import app.vault2.UploadTarget
import app.vault2.VaultRepository
import fb.PasswordEntryMapper
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * The generic casts below are unchecked at run time, so a wrong element type fails only when an
 * element is read, not at the cast.
 */
@Suppress("UNCHECKED_CAST")
internal class MigrationRepository(

  private val passwordEntryDao: VaultRepository,
  private val blobStore: BlobStore? = null,
  private val keyDao: SyncDao? = null,
  private val uploadDao: UploadDao? = null,
  private val listener: EntryListener? = null,
) {

  /**
   * "password:" is nine characters, so "password:7" (length 10) passes and the bare prefix fails.
   */
  private fun isPasswordKey(value: String): Boolean {
    return value.startsWith("password:") && value.length > 9
  }

  /**
   * An entry with id 42 gets "password:42"; an id of 0 or below gets a random UUID suffix that
   * differs on every call.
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
    passwordEntryDao.search(query) as Flow<List<PasswordEntry>>

  suspend fun moveEntries(entryIds: List<Long>, targetFolderId: Long?) {
    passwordEntryDao.moveAll(entryIds, targetFolderId)
  }

  suspend fun syncEntry(entry: PasswordEntry) {
    // A new entry (id == 0) has no stored row to look up.
    val existing = if (entry.id != 0L) passwordEntryDao.findById(entry.id) as PasswordEntry? else null
    val normalized = PasswordEntryMapper.merge(existing, entry)
    val withKey = if (normalized.pendingToken != null)
      normalized
    else
      normalized

    if (withKey.pendingToken != null) {
      listener?.store(withKey)
    }

    // If the token has changed, evict the previously stored entry.
    if (existing?.pendingToken != null && existing.pendingToken != withKey.pendingToken) {
      listener?.evict(existing)
    }

    // The listener calls above run before this write, so the listener is notified even if the
    // upsert then throws.
    passwordEntryDao.upsert(withKey)
  }

  suspend fun deleteEntry(entry: PasswordEntry) {
    // Eviction comes before the row is trashed; unlike removeEntries, this trashes rather than
    // deletes.
    listener?.evict(entry)
    passwordEntryDao.trash(entry)
  }

  suspend fun removeEntries(entries: List<PasswordEntry>) {
    // Deletes run one at a time in order; if one throws, the loop stops and earlier deletes stay.
    // An empty list makes no DAO call.
    entries.forEach { passwordEntryDao.delete(it) }
  }

  fun observeCount(): Flow<List<Any>> {
    return blobStore?.observeCount() ?: flowOf(emptyList())
  }

  suspend fun loadAll(): List<PasswordEntry> = passwordEntryDao.getAll() as List<PasswordEntry>

  suspend fun fetchBlob(blobId: Long): ByteArray? {
    // Returns null both when no blob store was given and when the store returns null.
    return blobStore?.readBlob(blobId)
  }

  /**
   * Matches need all three fields equal regardless of case, so "Mail" matches the title "MAIL" but
   * not "Mail2".
   */
  suspend fun findByNames(title: String, username: String, url: String): List<PasswordEntry> =
    (passwordEntryDao.getAll() as List<PasswordEntry>).withNames(title.lowercase(), username.lowercase(), url.lowercase())

  suspend fun queryEntries(folderId: Long, name: String, user: String, url: String, search: String): List<PasswordEntry> =
    (passwordEntryDao.getAll() as List<PasswordEntry>).withNames(name.lowercase(), user.lowercase(), url.lowercase()).filter { it.categoryId == folderId && it.matchesQuery(search) }

  fun observeAll(): Flow<List<PasswordEntry>> = passwordEntryDao.observeAll() as Flow<List<PasswordEntry>>

  suspend fun countEntries(): Int = passwordEntryDao.countAll() as Int

  suspend fun findTrashedByNames(title: String, username: String, url: String): List<PasswordEntry> =
    (passwordEntryDao.getTrashed() as List<PasswordEntry>).withNames(title.lowercase(), username.lowercase(), url.lowercase())

  suspend fun getTrashed(): List<PasswordEntry> = passwordEntryDao.getTrashed() as List<PasswordEntry>

  fun observeFolders(): Flow<List<PasswordEntry>> = passwordEntryDao.observeArchived() as Flow<List<PasswordEntry>>

  fun observeTags(): Flow<List<PasswordEntry>> = passwordEntryDao.observeFavorites() as Flow<List<PasswordEntry>>

  fun observeInFolder(entryId: Long, folderId: String): Flow<List<PasswordEntry>> =
    passwordEntryDao.searchInCategory(entryId, folderId) as Flow<List<PasswordEntry>>

  fun observeById(id: Long): Flow<PasswordEntry?> =
    passwordEntryDao.observeById(id) as Flow<PasswordEntry?>

  fun observeChildren(id: Long): Flow<List<PasswordEntry>> =
    passwordEntryDao.observeByCategory(id) as Flow<List<PasswordEntry>>

  /**
   * Emits the group's first entry, not a count, or null when the group's list is empty.
   */
  fun observeCountByParent(parentId: Long): Flow<PasswordEntry?> =
    (passwordEntryDao.observeByGroup(parentId) as Flow<List<PasswordEntry>>).map { it.firstOrNull() }

  suspend fun deleteGroup(groupId: Long) {
    passwordEntryDao.deleteByCategory(groupId)
  }

  fun observeGroupPath(id: Long, groupPath: String): Flow<PasswordEntry?> =
    (passwordEntryDao.searchInGroup(id, groupPath) as Flow<List<PasswordEntry>>).map { it.firstOrNull() }

  suspend fun getEntryById(id: Long): PasswordEntry? = passwordEntryDao.findById(id) as PasswordEntry?

  suspend fun findByKey(parentId: Long, key: String): PasswordEntry? =
    (passwordEntryDao.getAll() as List<PasswordEntry>).firstOrNull { it.categoryId == parentId && it.title == key }

  fun observeAllCounts(): Flow<List<PasswordEntry>> = passwordEntryDao.observeTrashed() as Flow<List<PasswordEntry>>

  suspend fun migrateEntry(entry: PasswordEntry): Long {
    val cleaned = PasswordEntryMapper.normalize(entry)
    // This cast sits outside the try, so a non-Long result throws before any rollback is
    // attempted.
    val entryId = passwordEntryDao.upsert(cleaned) as Long
    try {
      // Only entries with a pending token get a generated password key.
      val finalPasswordKey = if (cleaned.pendingToken == null)
        cleaned.passwordKey
      else
        passwordKeyFor(cleaned.copy(id = entryId))
      val withMeta = cleaned.copy(id = entryId)
      // The entry is written a second time only when the id-stamped copy's key differs from the
      // normalized one.
      if (withMeta.passwordKey != cleaned.passwordKey) {
        passwordEntryDao.upsert(withMeta)
      }
      listener?.store(withMeta)
      return entryId
    } catch (e: Exception) {
      // Any failure after the first upsert, including coroutine cancellation since
      // CancellationException is an Exception, removes the new row before rethrowing.
      passwordEntryDao.deleteById(entryId)
      throw e
    }
  }

  suspend fun resolveSize(target: UploadTarget): Long {
    // The elvis covers both a missing upload DAO and a null size, giving -1 in either case.
    return uploadDao?.sizeOf(target) ?: -1L
  }
}

/** The password_entries schema has no pending-token or password-key column, so no entry carries either. */
private val PasswordEntry.pendingToken: String? get() = null
private val PasswordEntry.passwordKey: String? get() = null

/** The entries whose title, username and website equal these lower-cased values, ignoring case. */
private fun List<PasswordEntry>.withNames(title: String, username: String, website: String): List<PasswordEntry> =
  filter { it.title.lowercase() == title && it.username.lowercase() == username && it.website.lowercase() == website }
