package ownership

import app.account.Account
import friendsapi.FriendList
import steam.friends.FriendsCache

/**
 * The friends a store item can be gifted to, per account: the list kept in memory this session,
 * else the one stored on the device by the friends page (which is then kept in memory too).
 */
class SteamFriendOwnershipSource(
    private val memory: FriendsCache,
    private val stored: FriendsCache,
) {
    fun load(account: Account): FriendList? {
        memory.load(account.steamId)?.let { return it }
        val list = stored.load(account.steamId) ?: return null
        memory.save(account.steamId, list)
        return list
    }
}
