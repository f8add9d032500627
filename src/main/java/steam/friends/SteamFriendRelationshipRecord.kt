/*
 * Holds one friend relationship for a Steam ID: status, start time and nickname.
 */
package steam.friends

import steam.friends.model.FriendStatus

data class SteamFriendRelationshipRecord(
    val steamId: String,
    val relationship: FriendStatus,
    val friendSince: Long,
    val nickname: String,
)
