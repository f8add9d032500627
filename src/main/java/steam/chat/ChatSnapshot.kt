package steam.chat

import kotlinx.serialization.Serializable

/**
 * The stored messages of one conversation of an account, oldest first. [isTruncated] records that
 * older messages were left out; [fetchedAt] is when the thread was last loaded (epoch ms).
 */
@Serializable
data class ChatSnapshot(
    val accountSteamId: String,
    val partnerSteamId: String,
    val messages: List<ChatMessage> = emptyList(),
    val isTruncated: Boolean = false,
    val fetchedAt: Long = 0L,
)
