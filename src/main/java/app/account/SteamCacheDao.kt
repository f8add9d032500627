package app.account

import kotlinx.coroutines.flow.Flow

/**
 * Data access of the two Steam cache tables, `steam_library_cache` and `steam_achievements_cache`.
 */
interface SteamCacheDao {
    suspend fun upsertAchievement(entity: SteamAchievementsCacheEntity)

    suspend fun findLibrary(accountId: Long): RalleDexCacheEntity?

    /**
     * Not suspending; the returned flow emits again when the library table changes.
     */
    fun observeLibrary(accountId: Long): Flow<RalleDexCacheEntity?>

    suspend fun findAchievement(accountId: Long, appId: Int): SteamAchievementsCacheEntity?

    suspend fun upsertLibrary(entity: RalleDexCacheEntity)
}
