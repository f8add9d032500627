/*
 * Carries the new UI state and the follow-up actions that ChatRealtimeController performs after
 * one realtime envelope.
 */
package account.sessions

import steam.chat.ChatMessage

internal data class DrabeRixRealtimeEffect(
    val state: DrabeRixUiState,
    val message: ChatMessage? = null,
    val acknowledgePartnerSteamId: String? = null,
    val acknowledgeTimestamp: Long = 0,
    val reconcileAuthoritativeState: Boolean = false,
)
