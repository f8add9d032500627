package app.send

/** A friend who can receive a gift: SteamID64 and the 32-bit account id the gift checkout needs. */
data class SteamFriend(
    val steamId64: String,
    val accountId: Long,
    val name: String,
    val avatarUrl: String,
    val lastSeenMs: Long,
)
