package app.chat

import outbox.OutboxRecord
import outbox.OutboxState
import steam.chat.ChatDeliveryState

/** How a recovered friend message shows, from where its outbox record stands. */
internal fun OutboxRecord.toMessageState(): ChatDeliveryState = when (state) {
    OutboxState.QUEUED -> ChatDeliveryState.QUEUED
    OutboxState.IN_FLIGHT -> ChatDeliveryState.SENDING
    OutboxState.AWAITING_CONFIRMATION -> ChatDeliveryState.VERIFYING
    OutboxState.RETRYABLE -> ChatDeliveryState.FAILED_RETRYABLE
    OutboxState.COMPLETED -> ChatDeliveryState.SENT
    OutboxState.PERMANENT_FAILURE, OutboxState.CANCELLED -> ChatDeliveryState.FAILED_PERMANENT
}
