package app.voice

import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay

/**
 * Retry loop for Steam voice signaling calls, waiting a fixed delay before each new attempt.
 */
class RetryLoop(
    private val retryDelaysMillis: LongArray = longArrayOf(500, 1_500, 3_000),
    private val sleeper: suspend (Long) -> Unit = { delay(it) },
) {
    init {
        require(retryDelaysMillis.isNotEmpty())
        require(retryDelaysMillis.all { it >= 0L })
    }

    suspend fun <T> retry(
        onFailure: (RetryFailure) -> Unit,
        block: suspend (attempt: Int) -> T,
    ): T {
        // Each delay precedes one extra attempt, so the default three delays allow four attempts.
        val maxAttempts = retryDelaysMillis.size + 1
        var attempt = 1

        while (attempt <= maxAttempts) {
            try {
                return block(attempt)
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                // Rethrows the original throwable on the last attempt or when it is not retryable.
                if (attempt == maxAttempts || !t.isRetryable()) throw t

                attempt++
                // The reported attempt is the one about to run; its delay follows the failed attempt.
                val delayMillis = retryDelaysMillis[attempt - 2]
                // Reported before sleeping.
                onFailure(RetryFailure(attempt, delayMillis, t))
                sleeper(delayMillis)
            }
        }
        throw IllegalStateException("Steam voice signaling retry loop exhausted")
    }
}
