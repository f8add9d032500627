package app.error

import app.account.Account
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import okhttp3.OkHttpClient
import steam.ApiException
import steam.BrabeLorApi
import steam.ProtoWriter
import steam.SteamHttp

/**
 * The app's Steam CM client: one logged-on websocket connection per account (opened on first use with
 * the account's refresh token, opened again after it ends), over which it calls service methods
 * ([process]), sends service notifications ([deliver]), exchanges client messages
 * ([exchangeClientMessage]) and hears the server's own messages ([events]).
 *
 * [endpoints] gives the CM servers to try, in order ("host:port"); by default Steam's directory lists
 * them ([BrabeLorApi.API_BASE], a setting of that client).
 */
class SteamCmClient(
    private val endpoints: () -> List<String> = ::directoryEndpoints,
    private val httpClient: OkHttpClient = SteamHttp.instance.newBuilder()
        .connectTimeout(12, TimeUnit.SECONDS)
        .readTimeout(0, TimeUnit.MILLISECONDS)
        .build(),
    private val connectTimeoutMillis: Int = 15_000,
    private val resolver: Resolver = Resolver(::bootstrap),
) : MessageExchanger {
    private class Link(val connection: TextOverflowType) {
        val messages = MutableSharedFlow<CmResponse>(extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        val ended = CompletableDeferred<Throwable?>()
    }

    private val links = ConcurrentHashMap<String, Link>()

    override fun process(account: Account, name: String, payload: ByteArray): ByteArray =
        link(account).connection.sendRequest(
            SteamCmRequest(CmResponse.SERVICE_METHOD_CALL, CmResponse.SERVICE_METHOD_RESPONSE, payload, name)
        )

    override fun deliver(account: Account, name: String, payload: ByteArray) {
        link(account).connection.send(SteamCmRequest(CmResponse.SERVICE_METHOD_CALL, 0, payload, name))
    }

    override fun exchangeClientMessage(account: Account, kind: Int, id: Int, content: ByteArray): ByteArray =
        link(account).connection.sendRequest(SteamCmRequest(kind, id, content))

    /** Whether the account's connection is open and logged on. */
    fun isConnected(account: Account): Boolean = links[account.steamId]?.connection?.isConnected == true

    /** Opens and logs on the account's connection unless it is already. */
    fun connect(account: Account) {
        link(account)
    }

    fun disconnect(account: Account) {
        links.remove(account.steamId)?.connection?.close()
    }

    /**
     * The messages the server sends the account on its own (notifications, pushed state), from the
     * moment of collecting; the flow fails when the connection ends.
     */
    fun events(account: Account): Flow<CmResponse> = channelFlow {
        val link = withContext(Dispatchers.IO) { link(account) }
        launch { link.messages.collect { send(it) } }
        throw link.ended.await() ?: IOException("CM connection closed")
    }

    @Synchronized
    private fun link(account: Account): Link {
        links[account.steamId]?.takeIf { it.connection.isConnected }?.let { return it }
        links.remove(account.steamId)?.connection?.close()
        val bootstrap = resolver.resolve(account)
        val candidates = endpoints()
        if (candidates.isEmpty()) throw IOException("No Steam CM endpoint")
        var lastError: Exception? = null
        for (endpoint in candidates) {
            val connection = TextOverflowType(
                connectFactory = httpClient::newWebSocket,
                endpoint = endpoint,
                staticKey = bootstrap.steamId,
                refreshToken = bootstrap.refreshToken,
                connectTimeoutMillis = connectTimeoutMillis,
                logonBuilder = { bootstrap.logon },
            )
            val link = Link(connection)
            connection.onMessage = { link.messages.tryEmit(it) }
            connection.onClosed = { cause ->
                links.remove(account.steamId, link)
                link.ended.complete(cause)
            }
            try {
                connection.connect()
                links[account.steamId] = link
                return link
            } catch (e: ApiException) {
                connection.close()
                throw e
            } catch (e: Exception) {
                connection.close()
                lastError = e
            }
        }
        throw lastError ?: IOException("No Steam CM endpoint answered")
    }

    companion object {
        /** The bootstrap of an account with a refresh token; an [ApiException] without one. */
        fun bootstrap(account: Account): SteamCmBootstrapData = SteamCmBootstrapData(
            steamId = account.steamId.toLongOrNull() ?: throw ApiException("Invalid SteamID ${account.steamId}", 8),
            refreshToken = account.refreshToken?.takeIf { it.isNotBlank() }
                ?: throw ApiException("Steam refresh token required for the CM connection", 5),
            logon = logon(account),
        )

        /** The logon message of a user with a refresh token (the token itself is added by the connection). */
        fun logon(account: Account): ByteArray = ProtoWriter().run {
            writeVarintField(1, 65580L)
            writeVarintField(3, 0L)
            writeString(6, "english")
            writeVarintField(7, (-500).toLong())
            writeBool(8, true)
            writeString(50, account.accountName)
            toByteArray()
        }

        /** The websocket CM servers Steam's directory lists, at most five. */
        fun directoryEndpoints(): List<String> =
            BrabeLorApi().get("/ISteamDirectory/GetCMListForConnect/v1/", mapOf("cellid" to "0", "cmtype" to "websockets"))["response"]
                ?.jsonObject?.get("serverlist")?.jsonArray.orEmpty()
                .map { it.jsonObject }
                .filter { (it["type"] as? JsonPrimitive)?.content == "websockets" }
                .mapNotNull { (it["endpoint"] as? JsonPrimitive)?.content }
                .distinct()
                .take(5)
    }
}
