/*
 * Pairs a recovered outbox ChatMessage with whether to verify before resending.
 */
package app.chat

import steam.chat.ChatMessage

data class DrabeRixRecoveredOutbox(
    val message: ChatMessage,
    val verifyBeforeSend: Boolean,
)
