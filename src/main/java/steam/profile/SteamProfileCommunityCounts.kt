/*
 * Holds a profile's friend, group and badge counts, each nullable.
 */
package steam.profile

data class SteamProfileCommunityCounts(
    val friendCount: Int?,
    val groupCount: Int?,
    val badgeCount: Int?,
)
