/*
 * Player counts, followers and update time for one app, each possibly null.
 */
package lanmerel

data class LanmeRelAppInfo(
    val currentPlayers: Long?,
    val peakToday: Long?,
    val peakAll: Long?,
    val followers: Long?,
    val updatedAt: Long?,
)
