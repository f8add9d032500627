package app.chat

import kotlinx.serialization.Serializable

/** What a queued friend message stores in its outbox record, to be sent again after a restart. */
@Serializable
data class FriendMessageOutboxPayload(
    val steamId: String,
    val groupId: String? = null,
    val text: String,
    val senderId: String,
    val timestampMillis: Long,
)
