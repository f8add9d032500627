package steam.outbox

/**
 * One queued Steam write (a chat message, a group change…), a row of `steam_outbox`. [status]
 * is an OutboxState name, [operation] a SteamOperation name.
 */
data class OutboxEntry(
    val id: String,
    val accountId: Long,
    val accountSteamId: String,
    val operation: String,
    val dedupeKey: String,
    val payload: String,
    val status: String,
    val attemptCount: Int,
    val nextAttemptAt: Long,
    val createdAt: Long,
    val updatedAt: Long,
    val lastError: String?,
)
