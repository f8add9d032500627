package data

import app.vault2.SecureItem
import app.vault2.SyncDao
import app.vault2.VaultItemKind
import kotlinx.coroutines.flow.Flow

/**
 * The secure items of the password database (notes, cards, documents, TOTP entries), read
 * through its `secure_items` DAO.
 */
class VaultRow(private val dao: SyncDao) {
    /** The items of one kind that are not in the trash; emits again on each change. */
    fun observeByKind(kind: VaultItemKind): Flow<List<SecureItem>> = dao.observeItemsByKind(kind)
}
