package friendsapi

/** What the user can do to another Steam user from the friends screens. */
enum class FriendAction {
    ADD,
    REMOVE,
    BLOCK,
    UNBLOCK,
}
