package app.chat

import app.account.Account
import outbox.OutboxRecord
import steam.chat.ChatMessage

/** The friend-message outbox: queued messages and their way through sending. */
interface SessionGateway {
    suspend fun recoverOutbox(account: Account, chatId: String, groupId: String?): List<DrabeRixRecoveredOutbox>

    suspend fun enqueue(account: Account, message: ChatMessage, chatId: String): OutboxRecord

    suspend fun claim(id: String, verificationAcknowledged: Boolean): OutboxRecord

    suspend fun complete(id: String): OutboxRecord

    suspend fun awaitConfirmation(id: String): OutboxRecord

    suspend fun terminalFailure(id: String, error: String): OutboxRecord

    suspend fun retry(id: String, error: String): OutboxRecord
}
