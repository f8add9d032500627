/*
 * Stores outgoing group chat messages in an outbox table and later rebuilds them for resending.
 * Each status method forwards exactly one event to the database's transition call, keyed by
 * message id. save writes the routing fields and text as a JSON payload. query and
 * loadRecoveredOutbox read every record for the account's row id, keep group-message records whose
 * steamId equals the account id, and decode the payload back into a ChatMessage.
 */
package app.delivery

import android.content.Context
import app.account.Account
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import outbox.OutboxEvent
import outbox.OutboxKeys
import outbox.OutboxRecord
import outbox.OutboxState
import outbox.SteamOperation
import steam.outbox.MessageDatabase
import steam.outbox.OutboxRequest
import valberia.ChatMessage

class RecordRepository(
    private val store: MessageDatabase,
    private val json: Json = Json { ignoreUnknownKeys = true },
) : RecordStorage {
    // Only the claim event passes verifyBeforeSend through to the transition.
    override suspend fun claim(id: String, verifyBeforeSend: Boolean) = store.transition(
        messageId = id,
        event = OutboxEvent.CLAIM,
        verifyBeforeSend = verifyBeforeSend,
    )

    override suspend fun complete(id: String) = store.transition(
        messageId = id,
        event = OutboxEvent.COMPLETE,
    )

    override suspend fun awaitConfirmation(id: String) = store.transition(
        messageId = id,
        event = OutboxEvent.AWAIT_CONFIRMATION,
    )

    // The reason is stored as the record's error message; retry below does the same.
    override suspend fun permanentFailure(id: String, reason: String) = store.transition(
        messageId = id,
        event = OutboxEvent.PERMANENT_FAILURE,
        errorMessage = reason,
    )

    override suspend fun retry(id: String, reason: String) = store.transition(
        messageId = id,
        event = OutboxEvent.RETRY,
        errorMessage = reason,
    )

    // The dedupe key combines the id with group, chat and text. requestedAt takes
    // message.timestamp, while the payload keeps createdAtMillis.
    override suspend fun save(account: Account, message: ChatMessage, id: String) = store.insert(
        OutboxRequest(
            id = id,
            accountId = account.rowId,
            steamId = account.accountId,
            operation = SteamOperation.GROUP_MESSAGE,
            dedupeKey = OutboxKeys.key(id, message.groupId, message.chatId, message.text),
            payload = json.encodeToString(
                KeyValueStore(
                    message.text,
                    groupId = message.groupId,
                    chatId = message.chatId,
                    senderId = message.senderId,
                    timestamp = message.createdAtMillis,
                ),
            ),
            requestedAt = message.timestamp,
        ),
    )

    // Returns the first decoded match in the order recordsFor yields records, or null when no
    // record decodes and matches.
    override suspend fun query(
        account: Account,
        groupId: String,
        chatId: String,
        senderId: String,
    ): RecoveredMatch? = store
        .recordsFor(account.rowId)
        .asSequence()
        .filter { record -> matchesAccount(account, record) }
        .filter(::isGroupMessage)
        .mapNotNull { decodeMatchingRecord(groupId, chatId, senderId, account, it) }
        .firstOrNull()

    // Keeps every matching record rather than just the first. verifyBeforeSend is true for any
    // record no longer in QUEUED state.
    override suspend fun loadRecoveredOutbox(
        account: Account,
        groupId: String,
        chatId: String,
        ownerThreadId: String,
    ): List<ValbeRiaRecoveredOutbox> = store
        .recordsFor(account.rowId)
        .asSequence()
        .filter { record -> matchesAccount(account, record) }
        .filter(::isGroupMessage)
        .mapNotNull { decodeMatchingRecord(groupId, chatId, ownerThreadId, account, it) }
        .map { ValbeRiaRecoveredOutbox(it.message, verifyBeforeSend = it.claimed) }
        .toList()

    private fun matchesAccount(account: Account, record: OutboxRecord): Boolean {
        return record.steamId == account.accountId
    }

    private fun isGroupMessage(record: OutboxRecord): Boolean {
        return record.operation == SteamOperation.GROUP_MESSAGE
    }

    private fun decodeMatchingRecord(
        groupId: String,
        chatId: String,
        senderId: String,
        account: Account,
        record: OutboxRecord,
    ): RecoveredMatch? {
        // A payload that cannot be decoded yields no match.
        val stored = runCatching {
            // ignoreUnknownKeys, set in the constructor default, lets payloads that carry extra
            // fields still decode.
            json.decodeFromString<KeyValueStore>(record.payload)
        }.getOrNull() ?: return null

        if (stored.groupId != groupId || stored.chatId != chatId) return null
        // A payload saved without a sender matches any senderId.
        if (stored.senderId != null && stored.senderId != senderId) return null

        // The sender is the account id, not the stored sender. timestamp is the stored
        // milliseconds divided by 1000, so 12_345 ms becomes 12 and createdAtMillis keeps 12_345.
        return RecoveredMatch(
            message = ChatMessage(
                groupId = stored.groupId,
                chatId = stored.chatId,
                ordinal = Int.MAX_VALUE,
                senderId = account.accountId,
                timestamp = stored.timestamp / 1000,
                text = stored.text,
                id = record.id,
                createdAtMillis = stored.timestamp,
                deliveryState = record.deliveryState(),
            ),
            claimed = record.state != OutboxState.QUEUED,
        )
    }

    companion object {
        /**
         * Passes the application context to the database, so the caller's context is not kept.
         */
        fun create(context: Context): RecordRepository {
            val appContext = context.applicationContext
            return RecordRepository(MessageDatabase.getInstance(appContext))
        }
    }
}
