package app.delivery

import kotlinx.serialization.Serializable

/** What a queued group message stores in its outbox record, to be sent again after a restart. */
@Serializable
data class KeyValueStore(
    val text: String,
    val groupId: String,
    val chatId: String,
    val senderId: String? = null,
    val timestamp: Long,
)
