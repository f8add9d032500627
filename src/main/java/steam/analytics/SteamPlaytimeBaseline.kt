/*
 * Serializable per-game cumulative minutes that later snapshots are diffed against.
 */
package steam.analytics

import kotlinx.serialization.Serializable

@Serializable
data class SteamPlaytimeBaseline(
    val appId: Int,
    val gameName: String,
    val cumulativeMinutes: Int
)
