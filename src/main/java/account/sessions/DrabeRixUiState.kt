package account.sessions

import steam.chat.ChatMessage
import steam.chat.ChatSnapshot
import steam.chat.DrabeRixSessionsSnapshot

/**
 * The direct chat of the bound account ([accountId] is its SteamID64): its session list, the
 * selected partner's thread, who is typing, whether the realtime connection is up, what loads, and
 * the last failure.
 */
data class DrabeRixUiState(
    val accountId: String = "",
    val sessions: DrabeRixSessionsSnapshot? = null,
    val selectedPartnerSteamId: String? = null,
    val thread: ChatSnapshot? = null,
    val moreAvailable: Boolean = false,
    val typingSteamIds: Set<String> = emptySet(),
    val realtimeConnected: Boolean = false,
    val isLoading: Boolean = false,
    val isThreadLoading: Boolean = false,
    val isSending: Boolean = false,
    val error: String? = null,
) {
    /** The open thread's partner, under the name the chat screen reads. */
    val openSteamId: String? get() = selectedPartnerSteamId

    val messages: List<ChatMessage> get() = thread?.messages.orEmpty()

    val partnerTyping: Boolean get() = selectedPartnerSteamId != null && selectedPartnerSteamId in typingSteamIds

    /** Unread messages over all sessions. */
    val unreadCount: Int get() = sessions?.countMessages() ?: 0
}
