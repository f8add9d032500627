/*
 * Serializable enum of seven states, from QUEUED through SENDING and VERIFYING to SENT or failure.
 */
package valberia

import kotlinx.serialization.Serializable

@Serializable
enum class ValbeRiaDeliveryState {
    QUEUED,
    SENDING,
    VERIFYING,
    SENT,
    FAILED_RETRYABLE,
    FAILED_PERMANENT,
    FAILED,
}
