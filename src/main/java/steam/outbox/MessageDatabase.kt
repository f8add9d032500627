package steam.outbox

import android.content.Context
import outbox.OutboxEvent
import outbox.OutboxRecord
import outbox.OutboxStateMachine
import raltatix.ru.monica.steam.data.SteamDatabase

/**
 * The outbox of pending Steam writes (`steam_outbox`): queues requests once per dedupe key and
 * moves each through [OutboxStateMachine].
 */
class MessageDatabase(
    private val dao: OutboxDao,
    private val clock: () -> Long = System::currentTimeMillis,
) {
    /** The account's writes still waiting or in flight, oldest first. */
    suspend fun recordsFor(accountId: Long): List<OutboxRecord> =
        (dao.findActiveByAccountId(accountId) as List<OutboxEntry>).map(::toRecord)

    /** Queues [request]; a write already queued under the same dedupe key is returned instead. */
    suspend fun insert(request: OutboxRequest): OutboxRecord {
        (dao.findByDedupeKey(request.dedupeKey) as OutboxEntry?)?.let { return toRecord(it) }
        val entry = OutboxMappersKt.fromRequest(request, request.steamId, request.payload)
        dao.insert(entry)
        return toRecord((dao.findById(entry.id) as OutboxEntry?) ?: entry)
    }

    /**
     * Applies [event] to the write [messageId] and stores the new state. A claim may run before
     * the retry time when [verifyBeforeSend] is set (the user confirmed sending again).
     */
    suspend fun transition(
        messageId: String,
        event: OutboxEvent,
        errorMessage: String? = null,
        verifyBeforeSend: Boolean = false,
    ): OutboxRecord {
        val current = toRecord((dao.findById(messageId) as OutboxEntry?) ?: error("Unknown outbox item $messageId"))
        val now = clock()
        if (event == OutboxEvent.CLAIM) {
            val claimed = (dao.claimForAttempt(messageId, now, verifyBeforeSend) as Int)
            check(claimed == 1) { "Outbox item $messageId cannot be claimed from ${current.state}" }
            return toRecord((dao.findById(messageId) as OutboxEntry?)!!)
        }
        val next = OutboxStateMachine.transition(current, event, now, errorMessage)
        if (next != current) {
            val updated = (dao.updateAttemptState(
                    messageId, current.state.name, next.state.name, next.attemptCount, next.nextRetryAt,
                    next.updatedAt, next.lastError) as Int)
            check(updated == 1) { "Outbox item $messageId is no longer in ${current.state}" }
        }
        return next
    }

    /** The stored Steam id and payload are plain text: the mapper passes them on unchanged. */
    private fun toRecord(entry: OutboxEntry): OutboxRecord = OutboxMappersKt.toModel(entry) { it }

    companion object {
        @Volatile
        private var instance: MessageDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): MessageDatabase =
            instance ?: synchronized(this) {
                instance ?: MessageDatabase(SteamDatabase.getInstance(context).getOutboxDao()).also { instance = it }
            }
    }
}
