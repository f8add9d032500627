/*
 * Serializable play-time history; a missing attribution version decodes as 1, triggering one
 * re-bucketing.
 */
package steam.analytics

import kotlinx.serialization.Serializable

@Serializable
data class SteamPlayActivityHistory(
    val accountId: Long,
    val baseline: List<SteamPlaytimeBaseline> = emptyList(),
    val days: List<PlayActivityDay> = emptyList(),
    val updatedAt: Long = 0L,
    val dateAttributionVersion: Int = 1
)
