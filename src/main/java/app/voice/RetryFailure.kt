/*
 * Records the next attempt number, its wait and the failure that prompted the retry.
 */
package app.voice

data class RetryFailure(
    val attempt: Int,
    val delayMillis: Long,
    val failure: Throwable,
) {
    override fun toString(): String =
        "EvmeNiaSignalingRetry(attempt=$attempt, delayMillis=$delayMillis, failure=$failure)"
}
