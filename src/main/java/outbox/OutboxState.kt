package outbox

/** Where a queued Steam write stands; stored by name. */
enum class OutboxState {
    QUEUED,
    IN_FLIGHT,
    AWAITING_CONFIRMATION,
    RETRYABLE,
    COMPLETED,
    PERMANENT_FAILURE,
    CANCELLED,
}
