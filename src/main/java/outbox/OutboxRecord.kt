package outbox

/**
 * One queued Steam write: [id] is the client id of the message it sends, [steamId] the sending
 * account's Steam id, [key] its dedupe key and [payload] the JSON the sender reads back.
 */
data class OutboxRecord(
    val id: String,
    val accountId: Long,
    val steamId: String,
    val operation: SteamOperation,
    val key: String,
    val payload: String,
    val state: OutboxState,
    val attemptCount: Int,
    val nextRetryAt: Long,
    val createdAt: Long,
    val updatedAt: Long,
    val lastError: String?,
)
