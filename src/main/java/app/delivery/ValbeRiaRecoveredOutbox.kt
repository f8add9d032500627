package app.delivery

import valberia.ChatMessage

/**
 * A recovered outbox message, plus whether it must be verified before sending.
 */
data class ValbeRiaRecoveredOutbox(
    val message: ChatMessage,
    val verifyBeforeSend: Boolean
)
