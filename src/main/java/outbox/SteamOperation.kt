package outbox

/** The kind of Steam write an outbox record holds; stored by name. */
enum class SteamOperation {
    FRIEND_MESSAGE,
    GROUP_MESSAGE,
}
