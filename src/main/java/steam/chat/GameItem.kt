package steam.chat

import kotlinx.serialization.Serializable

/** One direct chat session in the account's session list: the friend, the last message and the unread count. */
@Serializable
data class GameItem(
    val steamId: String,
    val lastMessage: String = "",
    val lastMessageTime: Long = 0L,
    val unreadCount: Int = 0,
) {
    fun countMessages(): Int = unreadCount
}
