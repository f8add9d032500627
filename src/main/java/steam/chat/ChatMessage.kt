package steam.chat

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One Steam chat message of a conversation with [partnerSteamId] (in a group room, [chatId] names
 * the room). A message known to Steam carries its server time [remoteTime] (epoch seconds) and
 * [sequence]; a local one still waiting to be sent has remoteTime 0 and sequence Int.MAX_VALUE,
 * and is matched to its echo by [clientId]. [sourceText] is the text as written, [body] its plain
 * text, and [content] what the thread shows; [createdAt] and [updatedAt] are epoch ms.
 */
@Serializable
data class ChatMessage(
    val partnerSteamId: String,
    val senderSteamId: String,
    val remoteTime: Long = 0L,
    val sequence: Int = Int.MAX_VALUE,
    val content: String? = null,
    val body: String = "",
    val sourceText: String = "",
    @SerialName("deliveryState")
    val state: ChatDeliveryState = ChatDeliveryState.SENT,
    val clientId: String = "",
    val createdAt: Long = 0L,
    val updatedAt: Long = 0L,
    val chatId: String = "",
    val senderName: String? = null,
    /** A group room message's reactions (emoticons and stickers, each with its count). */
    val reactions: List<valberia.ValbeRiaReaction> = emptyList(),
) {
    /** A message written locally: its text serves as content, body and source alike. */
    constructor(
        steamId: String,
        senderId: String,
        timestamp: Long,
        ordinal: Int,
        text: String,
        state: ChatDeliveryState,
        clientId: String,
        timestampMillis: Long,
        senderName: String?,
    ) : this(
        partnerSteamId = steamId,
        senderSteamId = senderId,
        remoteTime = timestamp,
        sequence = ordinal,
        content = text,
        body = text,
        sourceText = text,
        state = state,
        clientId = clientId,
        createdAt = timestampMillis,
        senderName = senderName,
    )

    val steamId: String get() = partnerSteamId

    val senderId: String get() = senderSteamId

    val timestamp: Long get() = remoteTime

    val ordinal: Int get() = sequence

    val text: String get() = content ?: body

    val fallbackText: String get() = sourceText

    val deliveryState: ChatDeliveryState get() = state

    val clientMessageId: String get() = clientId

    val timestampMillis: Long get() = createdAt

    /** The group room of the message, null in a direct conversation. */
    val threadId: String? get() = chatId.ifEmpty { null }

    /** True when the message was sent by the account [steamId]. */
    fun belongsTo(steamId: String): Boolean = senderSteamId == steamId
}
