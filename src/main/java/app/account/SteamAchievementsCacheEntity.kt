/*
 * Room row that caches one payload per (accountId, appId) pair, and each key column also has its
 * own index for lookups on one column.
 */
package app.account

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "steam_achievements_cache",
    primaryKeys = ["accountId", "appId"],
)
data class SteamAchievementsCacheEntity(
    @ColumnInfo(index = true)
    val accountId: Long,
    @ColumnInfo(index = true)
    val appId: Int,
    val payload: String,
    val fetchedAt: Long,
    val updatedAt: Long = System.currentTimeMillis(),
)
