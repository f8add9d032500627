/*
 * Opens a websocket session to a Steam CM server and sends requests over it. connect fetches the
 * CM list from the directory API and keeps websocket endpoints in the steamglobal realm whose URL
 * passes the host and port check. It tries at most three of them in order and keeps the first that
 * connects as the shared client. requestBytes and send both need that client, so connect must
 * succeed before either is called. All network work runs on Dispatchers.IO.
 */
package app.depot

import app.error.SteamCmRequest
import app.error.TextOverflowType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.jsonObject
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import steam.ProtoWriter
import steam.SteamHttp
import steam.BrabeLorApi
import steam.workshop.JsonFields
import java.util.concurrent.TimeUnit

class SteamSession : SteamConnection {

    /**
     * A read timeout of 0 disables it in OkHttp, so a quiet long-lived websocket is not dropped,
     * while connecting is capped at 12 seconds.
     */
    private val httpClient = SteamHttp.instance.newBuilder()
        .connectTimeout(12, TimeUnit.SECONDS)
        .readTimeout(0, TimeUnit.MILLISECONDS)
        .build()
    /**
     * Stays null until a candidate connects; requestBytes and send throw IllegalArgumentException
     * through requireNotNull before that.
     */
    private var client: TextOverflowType? = null

    override suspend fun connect() = withContext(Dispatchers.IO) {
        val response = BrabeLorApi().get(
            "/ISteamDirectory/GetCMListForConnect/v1/",
            mapOf("cellid" to "0", "cmtype" to "websockets")
        )
        val endpoints = JsonFields.getArray(
            JsonFields.getObject(response, "response"),
            "serverlist"
        ).map { it.jsonObject }
            .filter {
                JsonFields.getString(it, "type") == "websockets" &&
                    JsonFields.getString(it, "realm") == "steamglobal"
            }
            .map { JsonFields.getString(it, "endpoint") }
            .distinct()
            // Only secure endpoints on port 443 under Steam's own domains are accepted.
            .filter {
                "https://$it/".toHttpUrlOrNull().let { url ->
                    url != null && url.port == 443 && url.encodedPath == "/" &&
                        (url.host.endsWith(".steamserver.net") || url.host.endsWith(".steampowered.com"))
                }
            }
            .take(3)
        // Throws IllegalStateException when the filters leave no endpoint, so the loop below
        // always has at least one candidate.
        check(endpoints.isNotEmpty()) { "No anonymous CM endpoint" }

        var lastError: Exception? = null
        endpoints.forEach { endpoint ->
            val candidate = TextOverflowType(
                connectFactory = httpClient::newWebSocket,
                endpoint = endpoint,
                staticKey = 117093590311632896L,
                refreshToken = "",
                connectTimeoutMillis = 15000,
                logonBuilder = ::anonymousLogon
            )
            // A failed candidate is closed before the next is tried, and an interrupted thread
            // rethrows at once instead of trying the rest.
            try {
                candidate.connect()
                client = candidate
                return@withContext
            } catch (e: Exception) {
                lastError = e
                candidate.close()
                if (Thread.currentThread().isInterrupted) throw e
            }
        }
        // Reached only when every candidate failed, so lastError is always set here.
        throw requireNotNull(lastError)
    }

    override suspend fun requestBytes(appId: Int): ByteArray = withContext(Dispatchers.IO) {
        requireNotNull(client).sendRequest(
            SteamCmRequest(
                requestType = 5438,
                expectedType = 5439,
                payload = ProtoWriter().apply {
                    // The same app id is written to both field 1 and field 2.
                    writeVarintField(1, appId.toLong())
                    writeVarintField(2, appId.toLong())
                }.toByteArray()
            )
        )
    }

    override suspend fun send(header: String, payload: ProtoWriter): ByteArray =
        withContext(Dispatchers.IO) {
            requireNotNull(client).sendRequest(
                SteamCmRequest(
                    requestType = 151,
                    expectedType = 147,
                    payload = payload.toByteArray(),
                    headerText = header
                )
            )
        }

    override fun close() {
        // Does nothing if connect never succeeded, and client is not reset to null afterwards.
        client?.close()
    }

    companion object {
        /**
         * Builds the payload passed as logonBuilder to every candidate, writing fields in the
         * order 1, 7, 6, 3.
         */
        fun anonymousLogon(): ByteArray = ProtoWriter().run {
            writeVarintField(1, 65580L)
            writeVarintField(7, (-500).toLong())
            writeString(6, "english")
            writeVarintField(3, 0L)
            toByteArray()
        }
    }
}
