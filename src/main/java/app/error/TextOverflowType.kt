package app.error

import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import okio.ByteString.Companion.toByteString
import steam.ApiException
import steam.ProtoReader
import steam.ProtoWriter

/**
 * One websocket connection to a Steam CM server ([endpoint], "host:port", reached as
 * wss://endpoint/cmsocket/), logged on as [staticKey] (a SteamID64) with the logon message
 * [logonBuilder] gives; a non-blank [refreshToken] is added to it as the logon's access token.
 *
 * [connect] blocks until the logon is answered (or [connectTimeoutMillis] pass); afterwards the
 * connection sends heartbeats at the interval the server asks for. [sendRequest] sends one request and
 * blocks for its answer; every other message the server sends goes to [onMessage]. [onClosed] hears once
 * when the connection ends, with the cause (null after [close]).
 */
class TextOverflowType(
    private val connectFactory: (Request, WebSocketListener) -> WebSocket,
    private val endpoint: String,
    private val staticKey: Long,
    private val refreshToken: String,
    private val connectTimeoutMillis: Int,
    private val logonBuilder: () -> ByteArray,
) {
    @Volatile var onMessage: ((CmResponse) -> Unit)? = null
    @Volatile var onClosed: ((Throwable?) -> Unit)? = null

    @Volatile private var socket: WebSocket? = null
    @Volatile private var steamId: Long = staticKey
    @Volatile private var sessionId: Int = 0
    @Volatile private var failure: Throwable? = null
    @Volatile private var closed = false
    private val opened = CountDownLatch(1)
    private val loggedOn = LinkedBlockingQueue<CmResponse>(1)
    private val jobs = AtomicLong(1L)
    private val pending = ConcurrentHashMap<Long, LinkedBlockingQueue<Result<CmResponse>>>()
    private val pendingByType = ConcurrentHashMap<Int, LinkedBlockingQueue<Result<CmResponse>>>()
    private var heartbeat: ScheduledExecutorService? = null

    val isConnected: Boolean get() = socket != null && !closed && sessionId != 0

    /** The SteamID the server logged the connection on as. */
    val loggedOnSteamId: Long get() = steamId

    fun connect() {
        val request = Request.Builder().url("wss://${endpoint.removePrefix("wss://").trimEnd('/')}/cmsocket/").build()
        socket = connectFactory(request, Listener())
        if (!opened.await(connectTimeoutMillis.toLong(), TimeUnit.MILLISECONDS)) {
            throw SteamTimeoutException("CM $endpoint did not open in $connectTimeoutMillis ms")
        }
        failure?.let { throw IOException("CM $endpoint failed", it) }
        val logon = logonBuilder().let { body ->
            if (refreshToken.isBlank()) body else body + ProtoWriter().apply { writeString(108, refreshToken) }.toByteArray()
        }
        sendFrame(CmResponse.encode(CmResponse.LOGON, logon, staticKey, 0))
        val response = loggedOn.poll(connectTimeoutMillis.toLong(), TimeUnit.MILLISECONDS)
            ?: throw failure?.let { IOException("CM $endpoint failed", it) }
                ?: SteamTimeoutException("CM $endpoint did not answer the logon in $connectTimeoutMillis ms")
        val fields = ProtoReader(response.body).readFieldMap()
        val eresult = fields[1]?.getVarintInt() ?: response.eresult
        if (eresult != 1) throw ApiException("CM logon refused: EResult $eresult", eresult)
        steamId = response.steamId.takeIf { it != 0L } ?: staticKey
        sessionId = response.sessionId
        val seconds = (fields[2]?.getVarintInt() ?: 0).takeIf { it > 0 } ?: 30
        heartbeat = Executors.newSingleThreadScheduledExecutor { Thread(it, "steam-cm-heartbeat").apply { isDaemon = true } }.also {
            it.scheduleWithFixedDelay({ runCatching { send(SteamCmRequest(CmResponse.HEARTBEAT, 0, ByteArray(0))) } }, seconds.toLong(), seconds.toLong(), TimeUnit.SECONDS)
        }
    }

    /** Sends [request] without waiting for anything. */
    fun send(request: SteamCmRequest) {
        sendFrame(CmResponse.encode(request.requestType, request.payload, steamId, sessionId, jobName = request.headerText))
    }

    /**
     * Sends [request] and returns the body of its answer: the message of the expected type that names
     * the request's job (or, when the server names none, the next message of that type). A service
     * method answered with an EResult other than OK throws [ApiException]; no answer within 30 s throws
     * [SteamTimeoutException].
     */
    fun sendRequest(request: SteamCmRequest): ByteArray {
        check(isConnected) { "CM connection is not logged on" }
        val job = jobs.getAndIncrement()
        val queue = LinkedBlockingQueue<Result<CmResponse>>(1)
        pending[job] = queue
        pendingByType.putIfAbsent(request.expectedType, queue)
        try {
            sendFrame(CmResponse.encode(request.requestType, request.payload, steamId, sessionId, jobIdSource = job, jobName = request.headerText))
            val response = queue.poll(REQUEST_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)?.getOrThrow()
                ?: throw SteamTimeoutException("CM request ${request.headerText ?: request.requestType} timed out")
            if (response.eresult != 1 && (response.eresult != 2 || response.emsg == CmResponse.SERVICE_METHOD_RESPONSE)) {
                throw ApiException("${request.headerText ?: request.requestType} failed: EResult ${response.eresult} ${response.errorMessage.orEmpty()}".trim(), response.eresult)
            }
            return response.body
        } finally {
            pending.remove(job)
            pendingByType.remove(request.expectedType, queue)
        }
    }

    fun close() {
        if (closed) return
        closed = true
        heartbeat?.shutdownNow()
        socket?.close(1000, null)
        fail(null)
    }

    private fun sendFrame(frame: ByteArray) {
        val current = socket ?: throw IOException("CM connection is not open")
        if (closed || !current.send(frame.toByteString())) throw IOException("CM connection is closed")
    }

    private fun fail(cause: Throwable?) {
        failure = failure ?: cause
        opened.countDown()
        val error = cause ?: IOException("CM connection closed")
        pending.values.forEach { it.offer(Result.failure(error)) }
        heartbeat?.shutdownNow()
        val listener = onClosed
        onClosed = null
        listener?.invoke(cause)
    }

    private fun dispatch(message: CmResponse) {
        when {
            message.emsg == CmResponse.LOGON_RESPONSE -> loggedOn.offer(message)
            message.emsg == CmResponse.LOGGED_OFF -> { closed = true; socket?.close(1000, null); fail(IOException("CM logged the session off")) }
            message.jobIdTarget != CmResponse.NO_JOB && pending.containsKey(message.jobIdTarget) ->
                pending[message.jobIdTarget]?.offer(Result.success(message))
            message.jobIdTarget == CmResponse.NO_JOB && pendingByType.containsKey(message.emsg) ->
                pendingByType[message.emsg]?.offer(Result.success(message))
            else -> onMessage?.invoke(message)
        }
    }

    private inner class Listener : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            opened.countDown()
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            runCatching { CmResponse.decode(bytes.toByteArray()) }.getOrDefault(emptyList()).forEach(::dispatch)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(code, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            closed = true
            fail(if (code == 1000) null else IOException("CM closed: $code $reason"))
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            closed = true
            fail(t)
        }
    }

    private companion object {
        const val REQUEST_TIMEOUT_MILLIS = 30_000L
    }
}
