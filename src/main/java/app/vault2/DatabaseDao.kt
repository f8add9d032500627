package app.vault2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/** Data access of `local_mdbx_databases`, the registered MDBX databases. */
interface DatabaseDao {
    /** Every database, in the user's order; emits again on each change. */
    fun observeAll(): Flow<List<DatabaseEntry>>

    fun getAllDatabases(): Flow<List<DatabaseEntry>>

    suspend fun findVault(id: Long): DatabaseEntry?

    /** Returns the new row's id. */
    suspend fun insert(entry: DatabaseEntry): Long

    suspend fun findById(id: Long): DatabaseEntry? = findVault(id)

    suspend fun getEntry(id: Long): DatabaseEntry? = findVault(id)

    /** Every database once, in the order of [observeAll]. */
    suspend fun getAllEntries(): List<DatabaseEntry> = observeAll().first()

    suspend fun insertVault(entry: DatabaseEntry): Long = insert(entry)
}
