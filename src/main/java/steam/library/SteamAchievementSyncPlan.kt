/*
 * Serializable progress state for an achievement sync, with app ids split into pending, retry and
 * failed lists.
 */
package steam.library

import kotlinx.serialization.Serializable

/**
 * If no updatedAt is given, it takes startedAt's value.
 */
@Serializable
data class SteamAchievementSyncPlan(
    val requestId: String,
    val pendingAppIds: List<Int>,
    val retryAppIds: List<Int> = emptyList(),
    val failedAppIds: List<Int> = emptyList(),
    val completedGames: Int,
    val totalGames: Int,
    val isFullSync: Boolean,
    val startedAt: Long,
    val updatedAt: Long = startedAt
)
