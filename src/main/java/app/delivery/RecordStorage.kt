package app.delivery

import app.account.Account
import outbox.OutboxRecord
import valberia.ChatMessage

/**
 * The group-chat outbox: each queued message of this app moves through the outbox states as it is
 * sent, and after a restart the queued messages of a room come back ([loadRecoveredOutbox]).
 */
interface RecordStorage {
    suspend fun claim(id: String, verifyBeforeSend: Boolean): OutboxRecord

    suspend fun complete(id: String): OutboxRecord

    suspend fun awaitConfirmation(id: String): OutboxRecord

    suspend fun permanentFailure(id: String, reason: String): OutboxRecord

    suspend fun retry(id: String, reason: String): OutboxRecord

    suspend fun save(account: Account, message: ChatMessage, id: String): OutboxRecord

    /** The first queued message of the account in the room from [senderId]. */
    suspend fun query(account: Account, groupId: String, chatId: String, senderId: String): RecoveredMatch?

    /** Every queued message of the account in the room from [ownerThreadId] (the sender). */
    suspend fun loadRecoveredOutbox(account: Account, groupId: String, chatId: String, ownerThreadId: String): List<ValbeRiaRecoveredOutbox>

    /** The message [id] showed up in the room's timeline: its delivery is complete. */
    suspend fun acknowledge(id: String) {
        complete(id)
    }
}

/** A queued group message read back from the outbox, and whether a send of it had already begun. */
data class RecoveredMatch(
    val message: ChatMessage,
    val claimed: Boolean,
)
