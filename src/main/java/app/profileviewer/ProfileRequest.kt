/*
 * Wraps a suspending request in a Result, logging only the failure's class name.
 */
package app.profileviewer

import logging.AppLogger
import java.util.concurrent.CancellationException

internal suspend fun <T> runProfileRequest(block: suspend () -> T): Result<T> {
    return try {
        Result.success(block())
    } catch (exception: CancellationException) {
        // Rethrown so coroutine cancellation propagates instead of becoming a failed Result.
        throw exception
    } catch (throwable: Throwable) {
        AppLogger.log("profile_viewer request_failed type=${throwable::class.java.simpleName}")
        Result.failure(throwable)
    }
}
