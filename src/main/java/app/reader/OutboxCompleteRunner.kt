/*
 * Calls storage.closestOutboxAvatar for one account, client id and message. It rethrows
 * cancellation and swallows every other failure, passing it only to logGroupWriteFailure under the
 * realtime_outbox_complete tag.
 */
package app.reader

import app.account.SteamAccount
import app.delivery.RecordStorage
import java.util.concurrent.CancellationException
import valberia.ChatMessage

internal class OutboxCompleteRunner(
    private val storage: RecordStorage,
    private val account: SteamAccount,
    private val clientId: String,
    private val message: ChatMessage,
) {
    /**
     * A logged failure still returns normally, so a caller cannot tell it apart from success.
     */
    suspend operator fun invoke() {
        try {
            storage.closestOutboxAvatar(account, clientId, message)
        } catch (e: CancellationException) {
            // Cancellation has to reach the caller; any other failure is only logged.
            throw e
        } catch (e: Throwable) {
            logGroupWriteFailure("realtime_outbox_complete", e)
        }
    }
}
