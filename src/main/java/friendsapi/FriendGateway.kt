package friendsapi

import app.account.Account

/** Steam's friends list, friend requests, friend actions and player search for one account. */
interface FriendGateway {
    fun fetchFriends(account: Account): FriendList

    fun acceptInvite(account: Account, friendId: String, accept: Boolean): FriendGatewayResult

    fun performAction(account: Account, friendId: String, action: FriendAction): FriendGatewayResult

    fun searchFriends(account: Account, query: String): List<Friend>
}

/** Whether Steam carried out a friend request answer or action, and its message when it says one. */
data class FriendGatewayResult(
    val success: Boolean,
    val message: String? = null,
)
