package friends

import friendsapi.Friend
import friendsapi.FriendAction
import friendsapi.FriendList

/** What the friends screen shows for the selected account. */
data class FriendsState(
    val accountId: Long? = null,
    val friends: FriendList? = null,
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val hasFriends: Boolean = false,
    val error: ErrorKind? = null,
    val pendingFriendId: String? = null,
    val actionResult: FriendActionResult? = null,
    val search: SearchState = SearchState(),
)

/** The player search on the friends screen. */
data class SearchState(
    val query: String = "",
    val results: List<Friend> = emptyList(),
    val isSearching: Boolean = false,
    val searched: Boolean = false,
    val error: ErrorKind? = null,
)

/** The outcome of a friend request answer ([accept]) or of a friend [action], for a toast. */
data class FriendActionResult(
    val friendId: String,
    val accept: Boolean,
    val success: Boolean,
    val message: String?,
    val action: FriendAction? = null,
)

/** Why the friends screen could not load or act. */
enum class ErrorKind {
    ACCOUNT_REQUIRED,
    SESSION_REQUIRED,
    NETWORK,
    UNAVAILABLE,
}
