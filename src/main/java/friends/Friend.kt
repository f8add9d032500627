package friends

import kotlinx.serialization.Serializable

/** A Steam user in a friends list or a group: 64-bit id, persona and presence. */
@Serializable
data class Friend(
    val steamId: String,
    val name: String = "",
    val avatarUrl: String = "",
    val profileUrl: String = "",
    val status: FriendStatus = FriendStatus.OFFLINE,
    val relationship: FriendRelationship = FriendRelationship.NONE,
    /** The game being played, blank when none. */
    val gameName: String = "",
    /** The played game's app id, blank when none. */
    val gameId: String = "",
) {
    val id: String get() = steamId

    val personaName: String get() = name

    val isInGame: Boolean get() = gameName.isNotBlank() || gameId.isNotBlank()

    val presence: FriendStatus get() = status
}

/** Steam persona states, in Steam's numbering (0 = offline). */
@Serializable
enum class FriendStatus(val isOnline: Boolean) {
    OFFLINE(false),
    ONLINE(true),
    BUSY(true),
    AWAY(true),
    SNOOZE(true),
    LOOKING_TO_TRADE(true),
    LOOKING_TO_PLAY(true),
    INVISIBLE(false),
}

@Serializable
enum class FriendRelationship {
    NONE,
    REQUEST_INCOMING,
    REQUEST_OUTGOING,
    FRIEND,
}
