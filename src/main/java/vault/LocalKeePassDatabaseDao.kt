package vault

import kotlinx.coroutines.flow.Flow
import raltatix.ru.monica.data.LocalKeePassDatabase

/** Data access of `local_keepass_databases`. */
interface LocalKeePassDatabaseDao {
    /** Every registered KeePass database, in the user's order; emits again on each change. */
    fun getAllDatabases(): Flow<List<LocalKeePassDatabase>>

    /** Adds [database], or replaces the row with its id; returns the row id. */
    suspend fun insertDatabase(database: LocalKeePassDatabase): Long

    /** Writes [database] over the row with its id (a replace would drop the rows that belong to it). */
    suspend fun updateDatabase(database: LocalKeePassDatabase)
}
