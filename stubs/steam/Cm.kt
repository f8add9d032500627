// The Steam replacement's connection manager (not Steam; see SteamReplacement.kt): the websocket server that the CM
// directory (Chat.kt) lists, for the app's CM client (app/error/SteamCmClient.kt). A connection logs on with an
// account's refresh token, asks for the account's chat emoticons, stickers and room effects (the data file's
// `chatMedia`, by SteamID64) and asks a friend for a voice chat, answers one or ends it; it hears the friend messages sent to and by its
// account (FriendMessagesClient notifications) and the voice chats friends ask it for, answer or end, while it stays open; depot keys and
// ContentServerDirectory calls are Depot.kt's. Steam's CM servers speak TLS: this one's certificate (cm-tls.p12, for 127.0.0.1)
// is the trust store of the JVM it runs in, as a device would be given the root of a test host.
package steamreplacement

import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.KeyStore
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.DefaultSSLWebSocketServerFactory
import org.java_websocket.server.WebSocketServer

@Serializable
data class Emoticon(val name: String, val lastUsed: Long = 0, val useCount: Int = 0, val appId: Int = 0)

@Serializable
data class Sticker(val name: String, val count: Int = 1, val uses: Int = 0, val received: Long = 0, val appId: Int = 0)

@Serializable
data class RoomEffect(val name: String, val count: Int = 1, val received: Long = 0, val infinite: Boolean = false, val appId: Int = 0)

/** An account's chat rich media. */
@Serializable
data class ChatMedia(val emoticons: List<Emoticon> = emptyList(), val stickers: List<Sticker> = emptyList(), val effects: List<RoomEffect> = emptyList())

val SteamState.chatMedia: Map<String, ChatMedia> get() = section("chatMedia", MapSerializer(String.serializer(), ChatMedia.serializer()))

private val cmServers = ConcurrentHashMap<SteamState, CmServer>()

/** The CM server of this state ("host:port"), as the directory lists it. */
val SteamState.cmEndpoint: String? get() = cmServers[this]?.let { "127.0.0.1:${it.port}" }

/** The SteamID64 of each logged-on connection of this state's CM server (one entry a connection). */
val SteamState.cmLoggedOn: List<String> get() = cmServers[this]?.loggedOn.orEmpty()

/** Sends the service notification [method] with [body] to every logged-on connection of [steamId]. */
fun SteamState.notifyCm(steamId: String, method: String, body: ByteArray) {
    cmServers[this]?.notify(steamId, method, body)
}

/** The friend message [message] to both sides' connections: the receiver hears it, the sender's own connections its echo. */
fun SteamState.notifyFriendMessage(message: Message) {
    fun entry(partner: String, echo: Boolean) = ProtoWriter().fixed64(1, partner.toLong()).varint(2, 1).string(4, message.text).bytes() +
        // rtime32_server_timestamp is a fixed32 (tag, then four little-endian bytes).
        ByteBuffer.allocate(5).order(ByteOrder.LITTLE_ENDIAN).put((5 shl 3 or 5).toByte()).putInt(message.time.toInt()).array() +
        ProtoWriter().varint(6, message.ordinal.toLong()).also { if (echo) it.bool(7, true) }.bytes()
    notifyCm(message.to, "FriendMessagesClient.IncomingMessage#1", entry(message.from, echo = false))
    notifyCm(message.from, "FriendMessagesClient.IncomingMessage#1", entry(message.to, echo = true))
}

fun SteamReplacement.cmServer() {
    cmServers[state] = CmServer(state).apply { start(); started.await() }
}

class CmServer(private val state: SteamState) : WebSocketServer(InetSocketAddress(InetAddress.getLoopbackAddress(), 0)) {
    val started = CountDownLatch(1)
    /** The SteamID64 and session id of each logged-on connection. */
    private val sessions = ConcurrentHashMap<WebSocket, Pair<String, Int>>()
    private var voiceChats = 0L
    /** Each one-on-one voice chat asked for or taken: its id, the SteamIDs of the caller and the friend asked. */
    private val oneOnOneChats = ConcurrentHashMap<Long, Pair<String, String>>()

    init {
        isDaemon = true
        val password = "steam-cm".toCharArray()
        val file = File(CmServer::class.java.getResource("/cm-tls.p12")!!.toURI())
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply {
            init(KeyStore.getInstance("PKCS12").apply { file.inputStream().use { load(it, password) } }, password)
        }
        setWebSocketFactory(DefaultSSLWebSocketServerFactory(SSLContext.getInstance("TLS").apply { init(keys.keyManagers, null, null) }))
        System.setProperty("javax.net.ssl.trustStore", file.path)
        System.setProperty("javax.net.ssl.trustStorePassword", String(password))
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
    }

    override fun onStart() = started.countDown()

    override fun onOpen(conn: WebSocket, handshake: ClientHandshake) = Unit

    override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) {
        sessions.remove(conn)
    }

    override fun onError(conn: WebSocket?, ex: Exception) {
        System.err.println("steam replacement: CM error $ex")
    }

    override fun onMessage(conn: WebSocket, message: String) = Unit

    /** One message: type with the protobuf flag, header length, header, body (app/error/CmResponse.kt). */
    override fun onMessage(conn: WebSocket, message: ByteBuffer) {
        val frame = message.order(ByteOrder.LITTLE_ENDIAN)
        val emsg = frame.int and PROTO_FLAG.inv()
        val header = Proto.decode(ByteArray(frame.int).also { frame.get(it) })
        val body = Proto.decode(ByteArray(frame.remaining()).also { frame.get(it) })
        val job = header.long(10)
        synchronized(state) {
            when (emsg) {
                LOGON -> logOn(conn, header.long(1)?.toString(), body)
                HEARTBEAT -> Unit
                DEPOT_KEY -> send(conn, DEPOT_KEY_RESPONSE, state.depotKey(sessions[conn]?.first, body), job)
                EMOTICON_LIST -> {
                    val media = sessions[conn]?.let { state.chatMedia[it.first] } ?: ChatMedia()
                    val list = ProtoWriter()
                    media.emoticons.forEach {
                        list.message(1, ProtoWriter().string(1, it.name).varint(3, it.lastUsed).varint(4, it.useCount.toLong()).varint(6, it.appId.toLong()))
                    }
                    media.stickers.forEach {
                        list.message(2, ProtoWriter().string(1, it.name).varint(2, it.count.toLong()).varint(4, it.uses.toLong()).varint(5, it.received).varint(6, it.appId.toLong()))
                    }
                    media.effects.forEach { effect ->
                        list.message(3, ProtoWriter().string(1, effect.name).varint(2, effect.count.toLong()).varint(3, effect.received)
                            .also { if (effect.infinite) it.bool(4, true) }.varint(5, effect.appId.toLong()))
                    }
                    send(conn, EMOTICON_LIST_RESPONSE, list.bytes(), job, eresult = if (sessions.containsKey(conn)) 1 else 21)
                }
                SERVICE_METHOD_CALL -> when (header.string(12)) {
                    // A one-on-one voice chat: the friend's connections hear the request, the caller gets the chat's id.
                    "VoiceChat.RequestOneOnOneChat#1" -> {
                        val caller = state.accounts.firstOrNull { it.steamId == sessions[conn]?.first }
                        val partner = body.long(1)?.toString()
                        if (caller == null || partner !in caller.friends) return send(conn, SERVICE_METHOD_RESPONSE, ByteArray(0), job, eresult = 15)
                        val chatId = ++voiceChats
                        oneOnOneChats[chatId] = caller.steamId to partner!!
                        notify(partner!!, "VoiceChatClient.OneOnOneChatRequested#1", ProtoWriter().fixed64(1, caller.steamId.toLong()).fixed64(2, chatId).bytes())
                        send(conn, SERVICE_METHOD_RESPONSE, ProtoWriter().fixed64(1, chatId).bytes(), job)
                    }
                    // The friend asked takes the chat or turns it down: the caller hears the answer; a chat turned down ends.
                    "VoiceChat.OneOnOneChatRequestResponse#1" -> {
                        val chatId = body.long(1) ?: 0
                        val (caller, asked) = oneOnOneChats[chatId] ?: return send(conn, SERVICE_METHOD_RESPONSE, ByteArray(0), job, eresult = 9)
                        if (sessions[conn]?.first != asked) return send(conn, SERVICE_METHOD_RESPONSE, ByteArray(0), job, eresult = 15)
                        val accepted = body.long(3) == 1L
                        if (!accepted) oneOnOneChats.remove(chatId)
                        notify(caller, "VoiceChatClient.OneOnOneChatRequestResponse#1", ProtoWriter().fixed64(1, chatId).fixed64(2, asked.toLong()).bool(3, accepted).bytes())
                        send(conn, SERVICE_METHOD_RESPONSE, ByteArray(0), job)
                    }
                    // Either side ends the chat with the friend (field 1): the other side hears it.
                    "VoiceChat.EndOneOnOneChat#1" -> {
                        val own = sessions[conn]?.first
                        val friend = body.long(1)?.toString()
                        val chat = oneOnOneChats.entries.firstOrNull { it.value == own to friend || it.value == friend to own }
                            ?: return send(conn, SERVICE_METHOD_RESPONSE, ByteArray(0), job, eresult = 9)
                        oneOnOneChats.remove(chat.key)
                        notify(friend!!, "VoiceChatClient.VoiceChatEnded#1", ProtoWriter().fixed64(1, chat.key).fixed64(2, own!!.toLong()).bytes())
                        send(conn, SERVICE_METHOD_RESPONSE, ByteArray(0), job)
                    }
                    in contentServerMethods -> state.contentServerDirectory(sessions[conn]?.first, header.string(12), body).let { send(conn, SERVICE_METHOD_RESPONSE, it.second, job, eresult = it.first) }
                    else -> {
                        System.err.println("steam replacement: no CM route for ${header.string(12)}")
                        send(conn, SERVICE_METHOD_RESPONSE, ByteArray(0), job, eresult = 20)
                    }
                }
                else -> System.err.println("steam replacement: no CM route for message $emsg")
            }
        }
    }

    /** The logon: the refresh token (field 108) of the account that the header's SteamID names; refused ones get EResult 5. */
    private fun logOn(conn: WebSocket, steamId: String?, body: Proto) {
        val account = state.accounts.firstOrNull { it.steamId == steamId && it.refreshToken.isNotEmpty() && it.refreshToken == body.string(108)?.let(::rawToken) && !it.refused }
        val session = sessions.size + 1
        if (account != null) sessions[conn] = account.steamId to session
        send(conn, LOGON_RESPONSE, ProtoWriter().varint(1, if (account != null) 1 else 5).varint(2, 30).bytes(), null, account?.steamId, session)
    }

    val loggedOn: List<String> get() = sessions.values.map { it.first }

    fun notify(steamId: String, method: String, body: ByteArray) {
        sessions.filterValues { it.first == steamId }.keys.forEach { send(it, SERVICE_METHOD, body, null, jobName = method) }
    }

    private fun send(conn: WebSocket, emsg: Int, body: ByteArray, jobTarget: Long?, steamId: String? = null, session: Int? = null, jobName: String? = null, eresult: Int = 1) {
        val (id, number) = sessions[conn] ?: ((steamId ?: "0") to (session ?: 0))
        val header = ProtoWriter().fixed64(1, id.toLong()).varint(2, number.toLong()).varint(13, eresult.toLong())
        jobTarget?.let { header.fixed64(11, it) }
        jobName?.let { header.string(12, it) }
        val head = header.bytes()
        runCatching {
            conn.send(ByteBuffer.allocate(8 + head.size + body.size).order(ByteOrder.LITTLE_ENDIAN).putInt(emsg or PROTO_FLAG).putInt(head.size).put(head).put(body).array())
        }
    }

    private companion object {
        const val PROTO_FLAG = 0x80000000.toInt()
        const val SERVICE_METHOD = 146
        const val SERVICE_METHOD_RESPONSE = 147
        const val SERVICE_METHOD_CALL = 151
        const val HEARTBEAT = 703
        const val LOGON_RESPONSE = 751
        const val LOGON = 5514
        const val DEPOT_KEY = 5438
        const val DEPOT_KEY_RESPONSE = 5439
        const val EMOTICON_LIST = 9330
        const val EMOTICON_LIST_RESPONSE = 9331
    }
}
