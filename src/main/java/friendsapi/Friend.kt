package friendsapi

import kotlinx.serialization.Serializable

/** A Steam user as the friends screens list them, with the relation to the signed-in account. */
@Serializable
data class Friend(
    val id: String,
    val name: String = "",
    val avatarUrl: String = "",
    val status: FriendStatus = FriendStatus.UNKNOWN,
    val lastSeenMs: Long = 0L,
    /** Steam's persona state (0 offline, 1 online, ...), as friends.FriendStatus numbers them. */
    val personaState: Int = 0,
) {
    val steamId64: String get() = id

    val displayName: String get() = name
}
