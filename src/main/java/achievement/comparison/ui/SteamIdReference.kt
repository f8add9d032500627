/*
 * Function object mapping a friend to its steamId string.
 */
package achievement.comparison.ui

import steam.friends.Friend

internal object SteamIdReference : Function1<Friend, String> {
    override fun invoke(friend: Friend): String = friend.steamId
}
