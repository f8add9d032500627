package steam.chat

/**
 * Only these states count as still in flight for heuristic matching.
 */
private val PENDING_STATUSES = setOf(
    ChatDeliveryState.QUEUED,
    ChatDeliveryState.SENDING,
    ChatDeliveryState.VERIFYING,
    ChatDeliveryState.FAILED_RETRYABLE
)

/**
 * Layer 1: Certainty Match
 * Both messages carry the same remote identity (time, sequence and chat).
 */
private fun isSameDelivery(existing: ChatMessage, incoming: ChatMessage): Boolean {
    // The incoming message must carry a real remote id, so remoteTime 0 or sequence Int.MAX_VALUE
    // never matches.
    return incoming.remoteTime > 0 &&
        incoming.sequence != Int.MAX_VALUE &&
        incoming.remoteTime == existing.remoteTime &&
        incoming.sequence == existing.sequence &&
        incoming.chatId == existing.chatId
}

fun ChatMessage.hasRemoteId(): Boolean {
    return remoteTime > 0 && sequence != Int.MAX_VALUE
}

/**
 * Layer 2: Heuristic Match (Pending Only)
 * A pending local message matches a remote one with the same sender, chat and body
 * whose time lies within 45 seconds.
 */
private fun isDuplicate(pending: ChatMessage, remote: ChatMessage): Boolean {
    if (pending.content.isNullOrBlank() || pending.hasRemoteId() || pending.state !in PENDING_STATUSES) return false
    if (pending.senderSteamId != remote.senderSteamId || pending.chatId != remote.chatId) return false
    if (bodyKey(pending) != bodyKey(remote)) return false
    val pendingMillis = when {
        // createdAt is in milliseconds, and dividing by 1000 puts it in the same seconds as
        // remoteTime.
        pending.createdAt > 0L -> pending.createdAt / 1000L
        pending.remoteTime > 0L -> pending.remoteTime
        else -> return false
    }
    // The window is inclusive both ways: createdAt 1000000 gives 1000, which matches remoteTime
    // 955 through 1045.
    return kotlin.math.abs(remote.remoteTime - pendingMillis) <= 45L
}

private fun bodyKey(message: ChatMessage): String {
    // A blank body falls back to the normalized sourceText.
    return message.body.takeIf { !it.isNullOrBlank() } ?: normalizeBody(message.sourceText)
}

fun mergeMessages(current: List<ChatMessage>, incoming: List<ChatMessage>): List<ChatMessage> {
    val result = mutableListOf<ChatMessage>()

    (current + incoming).forEach { message ->
        var next = message
        val pendingIndexes = mutableListOf<Int>()

        // 1. Capture Layer 1 matches (same client id or same remote identity)
        result.indices.forEach { pendingIndex ->
            val pending = result[pendingIndex]
            // Any earlier entry with the same clientId is dropped, so the later copy wins.
            if ((next.clientId.isNotBlank() && pending.clientId == next.clientId) || isSameDelivery(pending, next)) {
                pendingIndexes += pendingIndex
            }
        }

        // 2. Capture Layer 2 matches (Heuristic clue)
        val heuristicIndex = if (next.hasRemoteId()) {
            // Only incoming messages with a remote id get heuristic matching, and only the first
            // candidate not already matched is taken.
            result.indices.firstOrNull { it !in pendingIndexes && isDuplicate(result[it], next) }
        } else null
        if (heuristicIndex != null) {
            pendingIndexes += heuristicIndex
        }

        if (pendingIndexes.isNotEmpty()) {
            // Content comes from the earliest matched entry that has any, and is applied only when
            // the incoming content is blank.
            val oldMessage = pendingIndexes.map { result[it] }.firstOrNull { !it.content.isNullOrBlank() }
            if (oldMessage != null && next.content.isNullOrBlank()) {
                // Inherit content from the matched message, mark as SENT and copy the time.
                next = next.copy(
                    state = ChatDeliveryState.SENT,
                    content = oldMessage.content,
                    createdAt = oldMessage.createdAt,
                    body = oldMessage.body,
                    updatedAt = oldMessage.updatedAt
                )
            }
            // Remove all matched entries, highest index first.
            pendingIndexes.sortedDescending().forEach { result.removeAt(it) }
        }
        result += next
    }

    // remoteTime 0 sorts before any positive remote time, and clientId breaks the remaining ties.
    return result.sortedWith(
        compareBy<ChatMessage> { it.remoteTime }
            .thenBy { it.sequence }
            .thenBy { it.clientId }
    )
}

fun normalizeBody(body: String): String {
    // For example, "  Hi\n  There " becomes "hi there".
    return body.trim().replace(Regex("\\s+"), " ").lowercase()
}

/** Converts a 32-bit account id into a 64-bit SteamID string. */
fun toSteamId(accountId: Long): String {
    // Only the low 32 bits are kept, so 1 gives 76561197960265729 and -1 gives 76561202255233023.
    return ((accountId and 0xffffffffL) + 76561197960265728L).toString()
}
