/*
 * Computes the next outbox record for an event as a pure function: it picks the next state from
 * the current state and event, then copies the record with an updated attempt count, timestamp,
 * retry deadline and error text. Disallowed pairs throw IllegalStateException instead of
 * returning.
 */
package outbox

object OutboxStateMachine {
    fun transition(
        record: OutboxRecord,
        event: OutboxEvent,
        now: Long,
        error: String?
    ): OutboxRecord {
        // Repeating COMPLETE on a completed record, or CANCEL on a cancelled one, returns it
        // unchanged, updatedAt included, where other events on terminal states throw.
        if (record.state == OutboxState.COMPLETED &&
            event == OutboxEvent.COMPLETE
        ) return record
        if (record.state == OutboxState.CANCELLED &&
            event == OutboxEvent.CANCEL
        ) return record
        val nextState = when (record.state) {
            OutboxState.QUEUED -> when (event) {
                OutboxEvent.CLAIM -> OutboxState.IN_FLIGHT
                OutboxEvent.COMPLETE -> OutboxState.COMPLETED
                OutboxEvent.CANCEL -> OutboxState.CANCELLED
                else -> invalidTransition(record, event)
            }
            OutboxState.RETRYABLE -> when (event) {
                OutboxEvent.CLAIM -> {
                    // A retryable item can be claimed only once now reaches nextRetryAt; earlier
                    // claims throw.
                    check(now >= record.nextRetryAt) {
                        "Outbox item is not ready for retry"
                    }
                    OutboxState.IN_FLIGHT
                }
                OutboxEvent.COMPLETE -> OutboxState.COMPLETED
                OutboxEvent.CANCEL -> OutboxState.CANCELLED
                else -> invalidTransition(record, event)
            }
            OutboxState.IN_FLIGHT,
            OutboxState.AWAITING_CONFIRMATION -> when (event) {
                OutboxEvent.CLAIM -> invalidTransition(record, event)
                OutboxEvent.COMPLETE -> OutboxState.COMPLETED
                OutboxEvent.CANCEL -> OutboxState.CANCELLED
                OutboxEvent.AWAIT_CONFIRMATION -> OutboxState.AWAITING_CONFIRMATION
                OutboxEvent.RETRY -> {
                    // Each CLAIM raises attemptCount, so after the fifth claim a RETRY ends in
                    // PERMANENT_FAILURE.
                    if (record.attemptCount >= 5) OutboxState.PERMANENT_FAILURE
                    else OutboxState.RETRYABLE
                }
                OutboxEvent.PERMANENT_FAILURE -> OutboxState.PERMANENT_FAILURE
            }
            OutboxState.COMPLETED,
            OutboxState.PERMANENT_FAILURE,
            OutboxState.CANCELLED -> invalidTransition(record, event)
        }
        return record.copy(
            state = nextState,
            attemptCount = when (event) {
                OutboxEvent.CLAIM -> record.attemptCount + 1
                else -> record.attemptCount
            },
            updatedAt = now,
            nextRetryAt = when (nextState) {
                // RETRY leaves the count as it was, so after one claim the delay is 1000 ms and
                // after three claims it is 4000 ms.
                OutboxState.RETRYABLE -> now + retryDelay(record.attemptCount)
                // Entering or re-entering confirmation sets a deadline 45 seconds ahead.
                OutboxState.AWAITING_CONFIRMATION -> now + 45_000L
                else -> record.nextRetryAt
            },
            lastError = when (event) {
                // Failure events store the trimmed message, or null when it is missing or blank;
                // CANCEL keeps the previous error.
                OutboxEvent.RETRY,
                OutboxEvent.PERMANENT_FAILURE -> error?.trim()?.takeIf { it.isNotBlank() }
                OutboxEvent.CLAIM,
                OutboxEvent.COMPLETE,
                OutboxEvent.AWAIT_CONFIRMATION -> null
                OutboxEvent.CANCEL -> record.lastError
            }
        )
    }

    // Exponential backoff, capped at five minutes.
    private fun retryDelay(attempt: Int): Long {
        // The shift is clamped to 0..8, so an attempt of 0 or below gives 1000 ms.
        return minOf(5 * 60_000L, 1_000L shl (attempt - 1).coerceIn(0, 8))
    }

    /**
     * Returning Nothing lets a call stand in any when branch; it throws IllegalStateException
     * naming the state and event.
     */
    private fun invalidTransition(
        record: OutboxRecord,
        event: OutboxEvent
    ): Nothing {
        error("Invalid Outbox transition ${record.state} -> $event")
    }
}
