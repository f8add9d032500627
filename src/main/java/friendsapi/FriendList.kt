package friendsapi

import kotlinx.serialization.Serializable

/** The signed-in account's friends list, including open requests. */
@Serializable
data class FriendList(
    val friends: List<Friend> = emptyList(),
)
