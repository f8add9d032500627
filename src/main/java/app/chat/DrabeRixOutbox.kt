/*
 * Stores outgoing friend chat messages as JSON outbox records in a MessageDatabase and rebuilds
 * them as ChatMessage values for one chat. enqueue writes a record whose id is the message's
 * clientId. recoverOutbox reads an account's records back and drops any with another Steam ID,
 * another operation, an unreadable payload or another chat. The claim, awaitConfirmation,
 * complete, retry and terminalFailure calls each pass one OutboxEvent for a record id to
 * store.transition.
 */
package app.chat

import android.content.Context
import app.account.Account
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import outbox.OutboxEvent
import outbox.OutboxKeys
import outbox.OutboxState
import outbox.SteamOperation
import steam.chat.ChatMessage
import steam.outbox.MessageDatabase
import steam.outbox.OutboxRequest

/**
 * Unknown keys are ignored, so a payload with extra fields still decodes instead of being skipped
 * by recoverOutbox.
 */
class DrabeRixOutbox internal constructor(
    private val store: MessageDatabase,
    private val json: Json = Json {
        ignoreUnknownKeys = true
    },
) : SessionGateway {
    override suspend fun recoverOutbox(
        account: Account,
        chatId: String,
        groupId: String?,
    ): List<DrabeRixRecoveredOutbox> = store.recordsFor(account.id)
        .asSequence()
        .filter { record -> record.steamId == account.steamId }
        .filter { record -> record.operation == SteamOperation.FRIEND_MESSAGE }
        .mapNotNull { record ->
            val payload = runCatching {
                /**
                 * A payload that fails to decode becomes null, so that one record is skipped and
                 * recovery of the rest goes on.
                 */
                json.decodeFromString<FriendMessageOutboxPayload>(record.payload)
            }.getOrNull() ?: return@mapNotNull null
            if (payload.steamId != chatId) return@mapNotNull null
            // A payload without a group matches any requested group.
            if (payload.groupId != null && payload.groupId != groupId) return@mapNotNull null
            // The timestamp is whole seconds by integer division, so 5500 ms gives 5.
            // verifyBeforeSend is true for every state except QUEUED.
            DrabeRixRecoveredOutbox(
                message = ChatMessage(
                    steamId = payload.steamId,
                    senderId = account.steamId,
                    timestamp = payload.timestampMillis / 1000L,
                    ordinal = Int.MAX_VALUE,
                    text = payload.text,
                    state = record.toMessageState(),
                    clientId = record.id,
                    timestampMillis = payload.timestampMillis,
                    senderName = payload.senderId,
                ),
                verifyBeforeSend = record.state != OutboxState.QUEUED,
            )
        }
        .toList()

    // The message's threadId is stored as the payload's groupId, which recoverOutbox later
    // compares. The dedupe key combines the chat, thread and clientId.
    override suspend fun enqueue(
        account: Account,
        message: ChatMessage,
        chatId: String,
    ) = store.insert(
        OutboxRequest(
            id = message.clientId,
            accountId = account.id,
            steamId = account.steamId,
            operation = SteamOperation.FRIEND_MESSAGE,
            dedupeKey = OutboxKeys.friendMessage(chatId, message.threadId, message.clientId),
            payload = json.encodeToString(
                FriendMessageOutboxPayload(
                    steamId = chatId,
                    groupId = message.threadId,
                    text = message.text,
                    senderId = message.senderId,
                    timestampMillis = message.timestampMillis,
                ),
            ),
            requestedAt = message.timestampMillis,
        ),
    )

    // verificationAcknowledged is passed to the store as its verifyBeforeSend argument.
    override suspend fun claim(id: String, verificationAcknowledged: Boolean) =
        store.transition(id, OutboxEvent.CLAIM, verifyBeforeSend = verificationAcknowledged)

    override suspend fun complete(id: String) =
        store.transition(id, OutboxEvent.COMPLETE)

    override suspend fun awaitConfirmation(id: String) =
        store.transition(id, OutboxEvent.AWAIT_CONFIRMATION)

    override suspend fun terminalFailure(id: String, error: String) =
        store.transition(id, OutboxEvent.PERMANENT_FAILURE, error)

    // This works like terminalFailure, but it sends OutboxEvent.RETRY with the error text.
    override suspend fun retry(id: String, error: String) =
        store.transition(id, OutboxEvent.RETRY, error)

    companion object {
        // Only the application context reaches the database, not the caller's Context.
        fun create(context: Context): DrabeRixOutbox = DrabeRixOutbox(
            MessageDatabase.getInstance(context.applicationContext),
        )
    }
}
