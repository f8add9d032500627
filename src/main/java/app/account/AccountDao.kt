package app.account

import kotlinx.coroutines.flow.Flow

/** Data access of `steam_accounts`. Values are stored encrypted (see [AccountRepository]). */
interface AccountDao {
    /** Returns the new row's id; a row with the same id is replaced. */
    suspend fun insert(account: SteamAccountEntity): Long

    suspend fun insertAll(accounts: List<SteamAccountEntity>)

    suspend fun update(account: SteamAccountEntity)

    suspend fun deleteById(id: Long)

    suspend fun deleteAll()

    /** Unselects every account. */
    suspend fun clearSelected()

    suspend fun delete(id: Long)

    /** Marks [id] selected, leaving the others as they are. */
    suspend fun select(id: Long)

    suspend fun updateSortOrder(id: Long, sortOrder: Int)

    /** Makes [id] the only selected account, in one transaction. */
    suspend fun selectOnly(id: Long)

    /** All accounts in the user's order; emits again on each change. */
    fun observeAll(): Flow<List<SteamAccountEntity>>

    suspend fun getAll(): List<SteamAccountEntity>

    suspend fun getById(id: Long): SteamAccountEntity?

    suspend fun count(): Int

    /** One more than the highest sort order, 0 for an empty table. */
    suspend fun nextSortOrder(): Int

    /** Gives the accounts of [orderedIds] the sort orders 0, 1, 2… in one transaction. */
    suspend fun reorder(orderedIds: List<Long>)

    /** The bodies of the transactional methods, run by the implementation inside a transaction. */
    object Defaults {
        @JvmStatic
        suspend fun selectOnly(dao: AccountDao, id: Long) {
            dao.clearSelected()
            dao.select(id)
        }

        @JvmStatic
        suspend fun reorder(dao: AccountDao, orderedIds: List<Long>) {
            orderedIds.forEachIndexed { index, id -> dao.updateSortOrder(id, index) }
        }
    }
}
