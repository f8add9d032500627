package account.sessions

import app.account.Account
import app.chat.SessionGateway
import steam.chat.ChatMessage
import steam.chat.normalizeBody

/** Matches the echo of an own message to the outbox entry it was sent from. */
internal object MatchLookup {
    /**
     * Completes the oldest outbox entry of the echo's conversation with the same text, and returns
     * it; null when none matches. [owner] is the account key the realtime subscription belongs to.
     */
    suspend fun findMatchingEntry(gateway: SessionGateway, account: Account, owner: String, message: ChatMessage): ChatMessage? {
        val body = normalizeBody(message.body.ifEmpty { message.text })
        val entry = gateway.recoverOutbox(account, message.partnerSteamId, null)
            .map { it.message }
            .firstOrNull { normalizeBody(it.body.ifEmpty { it.text }) == body }
            ?: return null
        if (entry.clientId.isNotEmpty()) gateway.complete(entry.clientId)
        return entry
    }
}
