package friendsapi

/** The relation between the signed-in account and another Steam user. */
enum class FriendStatus {
    FRIEND,
    REQUEST_INCOMING,
    REQUEST_OUTGOING,
    BLOCKED,
    UNKNOWN,
}
