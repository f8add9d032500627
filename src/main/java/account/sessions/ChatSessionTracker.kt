package account.sessions

import steam.chat.ChatMessage
import steam.chat.ChatMessages
import steam.chat.DrabeRixSessionsSnapshot
import steam.chat.Envelope
import steam.chat.GameItem

/**
 * Folds one account's realtime chat events into its chat state: a message joins the open thread
 * (when it is with the selected partner) and moves its session to the top, unread unless it is the
 * account's own or the thread is open; typing marks the partner; any event marks the connection up.
 * Each message is applied once, however often the connection delivers it again.
 */
internal class ChatSessionTracker {
    private val seen = LinkedHashSet<String>()

    fun clear() {
        seen.clear()
    }

    fun reduce(state: DrabeRixUiState, envelope: Envelope, ownSteamId: String, nowMillis: Long): DrabeRixRealtimeEffect {
        val connected = state.copy(realtimeConnected = true)
        return when (envelope) {
            is Envelope.ProgressUpdate -> DrabeRixRealtimeEffect(connected)
            is Envelope.ToggleEvent -> DrabeRixRealtimeEffect(
                connected.copy(
                    typingSteamIds = if (envelope.active) state.typingSteamIds + envelope.partnerSteamId else state.typingSteamIds,
                ),
            )
            is Envelope.MessageEvent -> reduceMessage(connected, envelope.message, ownSteamId, nowMillis)
        }
    }

    private fun reduceMessage(state: DrabeRixUiState, message: ChatMessage, ownSteamId: String, nowMillis: Long): DrabeRixRealtimeEffect {
        val key = "${message.partnerSteamId}:${message.remoteTime}:${message.sequence}:${message.clientId}"
        if (!seen.add(key)) return DrabeRixRealtimeEffect(state)
        if (seen.size > MAX_SEEN) seen.remove(seen.first())
        val partner = message.partnerSteamId
        val own = message.belongsTo(ownSteamId)
        val open = state.selectedPartnerSteamId == partner
        val thread = state.thread?.takeIf { open && it.partnerSteamId == partner }
        val sessions = state.sessions ?: DrabeRixSessionsSnapshot(ownSteamId, emptyList(), nowMillis)
        val known = sessions.sessions.firstOrNull { it.steamId == partner }
        val session = (known ?: GameItem(partner)).copy(
            lastMessage = message.text,
            lastMessageTime = maxOf(known?.lastMessageTime ?: 0L, message.remoteTime),
            unreadCount = if (open || own) 0 else (known?.unreadCount ?: 0) + 1,
        )
        val updated = state.copy(
            sessions = sessions.copy(sessions = listOf(session) + sessions.sessions.filter { it.steamId != partner }),
            thread = thread?.copy(messages = ChatMessages.mergeMessages(thread.messages, listOf(message)), fetchedAt = nowMillis) ?: state.thread,
            typingSteamIds = if (own) state.typingSteamIds else state.typingSteamIds - partner,
        )
        return DrabeRixRealtimeEffect(
            state = updated,
            message = message,
            acknowledgePartnerSteamId = if (open && !own) partner else null,
            acknowledgeTimestamp = message.remoteTime,
            // A partner Steam has not listed yet: the session list is fetched again.
            reconcileAuthoritativeState = known == null,
        )
    }

    private companion object {
        const val MAX_SEEN = 500
    }
}
