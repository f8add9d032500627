/*
 * Holds the profile fields of one user returned by a friend search.
 */
package steam.friends

data class SteamFriendSearchHit(
    val steamId: String,
    val personaName: String,
    val avatarUrl: String,
    val profileUrl: String,
)
