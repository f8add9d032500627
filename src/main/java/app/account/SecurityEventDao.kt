/*
 * Room access to the security event table: a newest-first live query, a replace-on-conflict insert
 * and a trim that caps the row count, with update running insert then trim in one transaction.
 */
package app.account

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface SecurityEventDao {
    @Query(
        "SELECT * FROM steam_security_events ORDER BY occurredAt DESC LIMIT :limit"
    )
    fun observeLatest(limit: Int): Flow<List<SteamSecurityEventEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(event: SteamSecurityEventEntity): Long

    @Query(
        "DELETE FROM steam_security_events WHERE id NOT IN (SELECT id FROM steam_security_events ORDER BY occurredAt DESC LIMIT :limit)"
    )
    /**
     * Deletes every row outside the newest limit by occurredAt; at the default 500, a 501st insert
     * drops the oldest row.
     */
    suspend fun trimToLatest(limit: Int = 500)

    // Inserts the event, then keeps only the newest entries.
    @Transaction
    suspend fun update(event: SteamSecurityEventEntity): Long {
        val id = insert(event)
        trimToLatest()
        return id
    }
}
