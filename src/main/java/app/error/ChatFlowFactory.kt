package app.error

import app.account.Account
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import logging.AppLogger
import session.ChatEventSink
import steam.ApiException

/**
 * The realtime flows of one account over a CM [SessionStore] (friend chat, group chat, voice): opens the
 * account's connection (its session refreshed through the session provider first, when there is one),
 * then turns every message the server sends into an event (those the decoder gives none for are left out). The flow reports the connection's state
 * through the state event (true once open, false when lost), and after a failure opens it again
 * [retryDelayMillis] later, with a fresh login when Steam refused the session. Opening may take
 * [timeoutMillis]; every [idleTimeoutMillis] of quiet the connection is checked and opened again when
 * it has gone.
 */
object ChatFlowFactory {
    /** The EResults of a session Steam no longer accepts: a new login is forced on the next try. */
    private val SESSION_ERRORS = setOf(5, 15, 21, 65)

    fun <T> createFlow(
        account: Account,
        transport: SessionStore,
        ioDispatcher: CoroutineDispatcher,
        timeoutMillis: Long,
        retryDelayMillis: Long,
        idleTimeoutMillis: Long,
        telemetry: ChatEventSink?,
        logTag: String,
        envelopeWrapper: (CmResponse, Account) -> T?,
        emptyWrapper: (Boolean) -> T,
    ): Flow<T> = channelFlow {
        var current = account
        var forceLogin = false
        while (true) {
            try {
                current = telemetry?.ensureSession(current, forceLogin) ?: current
                forceLogin = false
                val session = current
                withTimeoutOrNull(timeoutMillis) { withContext(ioDispatcher) { transport.saveState(session) }; true }
                    ?: throw IOException("$logTag: CM connection timed out")
                send(emptyWrapper(true))
                coroutineScope {
                    val watchdog = launch {
                        while (true) {
                            delay(idleTimeoutMillis)
                            if (!transport.hasState(session)) throw IOException("$logTag: CM connection lost")
                        }
                    }
                    transport.loadState(session).collect { envelope -> envelopeWrapper(envelope as CmResponse, session)?.let { send(it) } }
                    watchdog.cancel()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                AppLogger.w("$logTag realtime: ${e.message}")
                if (e is ApiException && e.code in SESSION_ERRORS) forceLogin = true
            }
            send(emptyWrapper(false))
            delay(retryDelayMillis)
        }
    }.flowOn(ioDispatcher)

    /** [createFlow] under the names the group chat provider uses. */
    fun <T> create(
        account: Account,
        transport: SessionStore,
        ioDispatcher: CoroutineDispatcher,
        timeoutMillis: Long,
        retryDelayMillis: Long,
        idleTimeoutMillis: Long,
        eventSink: ChatEventSink?,
        logPrefix: String,
        messageDecoder: (CmResponse, Account) -> T?,
        connectionChangeEvent: (Boolean) -> T,
    ): Flow<T> = createFlow(
        account, transport, ioDispatcher, timeoutMillis, retryDelayMillis, idleTimeoutMillis, eventSink, logPrefix,
        messageDecoder, connectionChangeEvent,
    )
}

/** [ChatFlowFactory.createFlow] under the names the voice client uses. */
fun <T> ChatFlowFactory.createFlow(
    account: Account,
    transport: SessionStore,
    ioDispatcher: CoroutineDispatcher,
    connectTimeout: Long,
    retryDelay: Long,
    readTimeout: Long,
    sink: ChatEventSink?,
    logTag: String,
    decodeEnvelope: (CmResponse, Account) -> T?,
    buildToggled: (Boolean) -> T,
): Flow<T> = createFlow(
    account, transport, ioDispatcher, connectTimeout, retryDelay, readTimeout, sink, logTag, decodeEnvelope, buildToggled,
)
