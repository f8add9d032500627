/*
 * Room row that holds one cached text payload per accountId, with fetch and update timestamps.
 */
package app.account

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "steam_library_cache")
data class RalleDexCacheEntity(
    @PrimaryKey
    val accountId: Long,
    val payload: String,
    val fetchedAt: Long,
    val updatedAt: Long = System.currentTimeMillis(),
)
