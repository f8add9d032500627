/*
 * Builds voice event streams for an account by passing this client's transport, dispatcher, timing
 * values and optional sink to ChatFlowFactory.createFlow. Each CmResponse envelope becomes an
 * EvmeNiaRealtimeEvent through VoiceEventDecoder, and the empty-wrapper case becomes a Toggled
 * event carrying the speaking value.
 */
package app.voice

import app.account.Account
import app.error.ChatFlowFactory
import app.error.CmResponse
import app.error.SessionStore
import app.error.SteamCmClient
import app.error.SteamCmSessionAdapter
import session.ChatEventSink
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import evmenia.EvmeNiaRealtimeEvent

/**
 * Timing values are in milliseconds. readTimeout goes to the factory as the idle timeout, so
 * 30_000 means thirty seconds.
 */
class VoiceClient internal constructor(
    private val transport: SessionStore = SteamCmSessionAdapter(SteamCmClient()),
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val connectTimeout: Long = 15_000,
    private val retryDelay: Long = 1_000,
    private val readTimeout: Long = 30_000,
    private val sink: ChatEventSink? = null
) {
    /**
     * Wraps the given client in SteamCmSessionAdapter and keeps the default dispatcher and
     * timings.
     */
    constructor(cm: SteamCmClient, sink: ChatEventSink?) : this(
        SteamCmSessionAdapter(cm), sink = sink
    )

    fun connect(account: Account): Flow<EvmeNiaRealtimeEvent> = ChatFlowFactory.createFlow(
        account = account,
        transport = transport,
        ioDispatcher = ioDispatcher,
        timeoutMillis = connectTimeout,
        retryDelayMillis = retryDelay,
        idleTimeoutMillis = readTimeout,
        telemetry = sink,
        logTag = "voice",
        envelopeWrapper = { envelope, acct -> decodeEnvelope(envelope, acct) },
        emptyWrapper = { speaking -> EvmeNiaRealtimeEvent.Toggled(speaking) },
    )

    private companion object {
        private fun decodeEnvelope(
            envelope: CmResponse,
            account: Account
        ): EvmeNiaRealtimeEvent = VoiceEventDecoder.decode(envelope)
    }
}
