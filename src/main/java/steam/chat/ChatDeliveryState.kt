/*
 * Enumerates six delivery states for a chat message. kotlinx.serialization encodes each state by
 * its constant name.
 */
package steam.chat

import kotlinx.serialization.Serializable

@Serializable
enum class ChatDeliveryState {
    QUEUED,
    SENDING,
    VERIFYING,
    SENT,
    FAILED_RETRYABLE,
    FAILED_PERMANENT,
    ;
}
