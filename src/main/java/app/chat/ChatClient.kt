/*
 * ChatClient serves as a ChatRepository by handing all chat observation to
 * ChatFlowFactory.createFlow. It passes along the session transport, the dispatcher, the three
 * timing values and the optional telemetry sink. It also passes two wrappers: one maps each
 * CmResponse to an Envelope using the current account's steamId, and the other turns the empty
 * case into a ProgressUpdate.
 */
package app.chat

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
import steam.chat.ChatRepository
import steam.chat.Envelope
import steam.chat.Envelope.ProgressUpdate

class ChatClient
/**
 * The internal constructor's defaults wrap a fresh SteamCmClient, run on Dispatchers.IO, and use
 * 15000 ms, 1000 ms and 30000 ms timings.
 */
internal constructor(
    private val transport: SessionStore = SteamCmSessionAdapter(SteamCmClient()),
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val timeoutMillis: Long = 15000L,
    private val retryDelayMillis: Long = 1000L,
    private val idleTimeoutMillis: Long = 30000L,
    private val telemetry: ChatEventSink? = null) : ChatRepository {
  // Wraps the given cm in SteamCmSessionAdapter and keeps every other default except telemetry.
  constructor(
      cm: SteamCmClient,
      telemetry: ChatEventSink?
  ) : this(transport = SteamCmSessionAdapter(cm), telemetry = telemetry)

  // Each call invokes createFlow again with this client's fixed settings and the tag "chat".
  override fun observeChat(account: Account): Flow<Envelope> {
    return ChatFlowFactory.createFlow(
        account = account,
        transport = transport,
        ioDispatcher = ioDispatcher,
        timeoutMillis = timeoutMillis,
        retryDelayMillis = retryDelayMillis,
        idleTimeoutMillis = idleTimeoutMillis,
        telemetry = telemetry,
        logTag = "chat",
        envelopeWrapper = { envelope: CmResponse, current: Account ->
          EnvelopeMapper.fromResponse(envelope, current.steamId)
        },
        emptyWrapper = { ProgressUpdate(it) })
  }

  private companion object
}
