package app.delivery

import outbox.OutboxRecord
import outbox.OutboxState
import valberia.ValbeRiaDeliveryState

/** How a recovered group message shows, from where its outbox record stands. */
internal fun OutboxRecord.deliveryState(): ValbeRiaDeliveryState = when (state) {
    OutboxState.QUEUED -> ValbeRiaDeliveryState.QUEUED
    OutboxState.IN_FLIGHT -> ValbeRiaDeliveryState.SENDING
    OutboxState.AWAITING_CONFIRMATION -> ValbeRiaDeliveryState.VERIFYING
    OutboxState.RETRYABLE -> ValbeRiaDeliveryState.FAILED_RETRYABLE
    OutboxState.COMPLETED -> ValbeRiaDeliveryState.SENT
    OutboxState.PERMANENT_FAILURE, OutboxState.CANCELLED -> ValbeRiaDeliveryState.FAILED_PERMANENT
}
