package steam.friends

import java.util.concurrent.ConcurrentHashMap
import steam.friends.model.FriendList

/** Keeps the last friends list of each account, by account key. */
interface FriendsCache {
    fun load(accountKey: String): FriendList?

    fun save(accountKey: String, snapshot: FriendList)

    companion object {
        /** A cache that holds the lists in memory for the life of the process. */
        operator fun invoke(): FriendsCache = MemoryFriendsCache()
    }
}

private class MemoryFriendsCache : FriendsCache {
    private val lists = ConcurrentHashMap<String, FriendList>()

    override fun load(accountKey: String): FriendList? = lists[accountKey]

    override fun save(accountKey: String, snapshot: FriendList) {
        lists[accountKey] = snapshot
    }
}
