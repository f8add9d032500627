/*
 * Passes a snapshot's messages through trimMessages with a predicate that is false for SENT
 * messages, and marks the snapshot truncated if it already was or the list shrank.
 */
package app.delivery

import chat.history.trimMessages
import valberia.SnapshotState
import valberia.ValbeRiaDeliveryState

fun withoutSentMessages(snapshot: SnapshotState): SnapshotState {
    val trimmed = snapshot.messages.trimMessages { message -> message.deliveryState != ValbeRiaDeliveryState.SENT }
    return snapshot.copy(
        messages = trimmed,
        truncated = snapshot.truncated || trimmed.size < snapshot.messages.size
    )
}
