package app.delivery

import kotlinx.coroutines.flow.Flow
import app.account.Account
import app.error.ChatFlowFactory
import app.error.SessionStore
import app.error.SteamCmClient
import app.error.SteamCmSessionAdapter
import session.ChatEventSink
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import valberia.ChatFlowProvider
import valberia.ValbeRiaEvent
import valberia.ValbeRiaEvent.ConnectionChanged

/**
 * Default [ChatFlowProvider] for group chats. Wires the transport into [ChatFlowFactory]
 * together with an [EnvelopeCodec]-backed decoder and an optional [eventSink].
 */
class GroupChatFlowProvider(
    /** Transport abstraction; defaults to a [SteamCmSessionAdapter] over a new [SteamCmClient]. */
    private val transport: SessionStore = SteamCmSessionAdapter(SteamCmClient()),
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val timeoutMillis: Long = 15_000L,
    private val retryDelayMillis: Long = 1_000L,
    private val idleTimeoutMillis: Long = 30_000L,
    private val eventSink: ChatEventSink? = null
) : ChatFlowProvider {

    // Wraps the given client in a session adapter and keeps the remaining defaults.
    constructor(
        cm: SteamCmClient,
        eventSink: ChatEventSink?
    ) : this(
        transport = SteamCmSessionAdapter(cm),
        eventSink = eventSink
    )

    /**
     * Every flow built here shares this provider's single transport, so all accounts served by one
     * provider go through one session store. The decoder ignores its second argument and relies on
     * EnvelopeCodec alone. Connection changes surface as ConnectionChanged events, and log lines
     * carry the "group" prefix.
     */
    override fun createFlow(account: Account): Flow<ValbeRiaEvent> =
        ChatFlowFactory.create(
            account = account,
            transport = transport,
            ioDispatcher = ioDispatcher,
            timeoutMillis = timeoutMillis,
            retryDelayMillis = retryDelayMillis,
            idleTimeoutMillis = idleTimeoutMillis,
            eventSink = eventSink,
            logPrefix = "group",
            messageDecoder = { envelope, _ -> EnvelopeCodec.decode(envelope) },
            connectionChangeEvent = ::ConnectionChanged
        )
}
