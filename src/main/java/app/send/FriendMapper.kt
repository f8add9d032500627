/*
 * Converts a friends-API entry into a SteamFriend, or null when it is unusable.
 */
package app.send

import friendsapi.Friend
import friendsapi.FriendStatus

fun Friend.toSteamFriend(): SteamFriend? {
    if (status != FriendStatus.FRIEND) return null
    // Skips entries whose SteamID64 cannot be converted to a 32-bit account id.
    val accountId = steamIdToAccountId(steamId64) ?: return null
    return SteamFriend(
        steamId64 = steamId64,
        accountId = accountId,
        name = displayName,
        avatarUrl = avatarUrl,
        lastSeenMs = lastSeenMs,
    )
}
