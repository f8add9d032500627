package app.chat

import chat.history.trimMessages
import steam.chat.ChatDeliveryState
import steam.chat.ChatSnapshot

/**
 * SENT messages fail the predicate. Once isTruncated is true, it stays true.
 */
internal fun dropDeliveredMessages(snapshot: ChatSnapshot): ChatSnapshot {
  val messages = snapshot.messages.trimMessages { message -> message.deliveryState != ChatDeliveryState.SENT }
  // The snapshot counts as truncated once any message was left out
  return snapshot.copy(
    messages = messages,
    isTruncated = snapshot.isTruncated || messages.size < snapshot.messages.size,
  )
}
