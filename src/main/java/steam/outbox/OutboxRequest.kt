package steam.outbox

import outbox.SteamOperation

/** A Steam write to queue in the outbox; [dedupeKey] keeps the same write from queuing twice. */
data class OutboxRequest(
    val id: String,
    val accountId: Long,
    val steamId: String,
    val operation: SteamOperation,
    val dedupeKey: String,
    val payload: String,
    val requestedAt: Long = System.currentTimeMillis(),
)
