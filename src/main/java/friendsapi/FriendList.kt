package friendsapi

/** The signed-in account's friends list, including open requests. */
data class FriendList(
    val friends: List<Friend> = emptyList(),
)
