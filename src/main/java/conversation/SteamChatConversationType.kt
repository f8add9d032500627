package conversation

/** A Steam chat conversation is either with one friend or in a group chat room. */
enum class SteamChatConversationType {
    DIRECT,
    GROUP,
}
