package valberia

import kotlinx.serialization.Serializable

/**
 * One message of a Steam group chat room: the group and room ([groupId], [chatId]), its place in the
 * room's timeline ([timestamp] in server seconds plus [ordinal] within that second), its sender
 * (SteamID64), its text and where its delivery stands. [id] is the outbox record id of a message this
 * app sent (blank for others' messages) and [createdAtMillis] when it was written.
 */
@Serializable
data class ChatMessage(
    val groupId: String,
    val chatId: String,
    val senderId: String,
    val timestamp: Long,
    val text: String,
    val ordinal: Int = 0,
    val id: String = "",
    val createdAtMillis: Long = timestamp * 1000L,
    val deliveryState: ValbeRiaDeliveryState = ValbeRiaDeliveryState.SENT,
    val reactions: List<ValbeRiaReaction> = emptyList(),
    val deleted: Boolean = false,
) {
    /** The account a message of one's own belongs to: its sender. */
    val accountSteamId: String get() = senderId

    val timestampSeconds: Long get() = timestamp

    /** What a sent message and its outbox copy share: the text. */
    val threadKey: String get() = text
}

/** A change to a message already in a room: its reactions, or that it was deleted. */
@Serializable
data class ChatMessageState(
    val timestamp: Long,
    val ordinal: Int,
    val deleted: Boolean = false,
    val reactions: List<ValbeRiaReaction> = emptyList(),
)

/** The stored messages of one room, and whether older ones were cut off. */
@Serializable
data class SnapshotState(
    val groupId: String,
    val chatId: String,
    val messages: List<ChatMessage> = emptyList(),
    val truncated: Boolean = false,
)
