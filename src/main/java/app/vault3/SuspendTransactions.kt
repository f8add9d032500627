package app.vault3

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

object SuspendTransactions {

    /**
     * Passes the result of [block] to [onSuccess]. If that throws, [onFailure] runs non-cancellably
     * on the same resource; its own failure is attached as suppressed before the original is rethrown.
     */
    suspend fun <T, R> runWithCleanup(
        block: suspend () -> T,
        onFailure: suspend (T) -> Unit,
        onSuccess: suspend (T) -> R,
    ): R {
        // If block throws, onFailure never runs because there is no resource to clean up.
        val resource = block()
        return try {
            onSuccess(resource)
        } catch (t: Throwable) {
            // A cleanup error must not replace the original, so it is only attached as suppressed.
            runCatching {
                // NonCancellable lets cleanup run even when the failure is a cancellation.
                withContext(NonCancellable) {
                    onFailure(resource)
                }
            }.exceptionOrNull()?.let { cleanupError ->
                t.addSuppressed(cleanupError)
            }
            throw t
        }
    }
}
