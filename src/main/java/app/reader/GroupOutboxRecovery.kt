/*
 * Loads recovered outbox entries on the given dispatcher and passes each one to a callback while
 * the caller still allows delivery. A load error is logged and treated as an empty list, and a
 * null storage also yields an empty list.
 */
package app.reader

import app.account.Account
import app.delivery.RecordStorage
import app.delivery.ValbeRiaRecoveredOutbox
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

suspend fun loadAndDeliverOutbox(
    storage: RecordStorage?,
    account: Account,
    groupId: String,
    chatId: String,
    ownerThreadId: String,
    ioDispatcher: CoroutineDispatcher,
    canDeliver: () -> Boolean,
    onDeliver: (ValbeRiaRecoveredOutbox) -> Unit
) {
    val result = try {
        Result.success(
            withContext(ioDispatcher) {
                storage?.loadRecoveredOutbox(
                    account = account,
                    groupId = groupId,
                    chatId = chatId,
                    ownerThreadId = ownerThreadId
                ).orEmpty()
            }
        )
    } catch (cancellation: CancellationException) {
        // Cancellation is rethrown, so the coroutine stops rather than logging it as a load
        // failure.
        throw cancellation
    } catch (throwable: Throwable) {
        Result.failure(throwable)
    }
    result.exceptionOrNull()?.let { throwable ->
        logGroupWriteFailure("outbox_recover", throwable)
    }
    val recovered = result.getOrDefault(emptyList())
    // This is checked after the suspending load, because the caller's state may have changed while
    // it waited.
    if (!canDeliver()) return
    recovered.forEach(onDeliver)
}
