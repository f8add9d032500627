package outbox

/** What happened to a queued write; OutboxStateMachine moves its record on by it. */
enum class OutboxEvent {
    CLAIM,
    COMPLETE,
    CANCEL,
    AWAIT_CONFIRMATION,
    RETRY,
    PERMANENT_FAILURE,
}
