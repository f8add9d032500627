package repo

import app.vault2.SecureItem
import app.vault2.SyncDao

/** The secure items (notes, cards, documents) that a full WebDAV backup uploads with the passwords. */
class EntryRepository(private val dao: SyncDao) {
    suspend fun loadAll(): List<SecureItem> = dao.getAllItems()
}
