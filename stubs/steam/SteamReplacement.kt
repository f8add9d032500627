// A working replacement of Steam's hosts (the Web API, the store, the community site, the sign-in host and the image
// hosts) for the app's start and tests on this machine: not Steam, and not part of the app. It serves only the
// requests that the app's code sends, each answer computed from one data file (steam-data.json beside this file) and
// the changes earlier requests made. The app reaches it through the system property `steam.hosts.url`
// (steam/SteamHttp.kt): each request keeps its path and query and names the Steam host it was meant for in
// X-Forwarded-Host. Each area's requests are in the file of that area beside this one.
package steamreplacement

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/** One request as a handler sees it. */
class Call(
    val method: String,
    /** The Steam host the request was meant for (api.steampowered.com, store.steampowered.com, ...). */
    val host: String,
    val path: String,
    val query: Map<String, List<String>>,
    val form: Map<String, List<String>>,
    val cookies: Map<String, String>,
    val body: ByteArray,
    private val state: SteamState,
) {
    /** A query or form parameter. */
    fun param(name: String): String? = query[name]?.firstOrNull() ?: form[name]?.firstOrNull()

    /** Every value of the parameters `name[0]`, `name[1]`, ... in order. */
    fun indexed(name: String): List<String> =
        generateSequence(0) { it + 1 }.map { param("$name[$it]") }.takeWhile { it != null }.filterNotNull().toList()

    /** The account that the access token or the steamLoginSecure cookie names; a request without a valid one is refused. */
    val account: Account
        get() = state.accountFor(param("access_token"), cookies["steamLoginSecure"]) ?: throw Refused(401, "Unauthorized")

    /** The message of a protobuf service call (`input_protobuf_encoded`). */
    val message: Proto by lazy { Proto.decode(param("input_protobuf_encoded")?.let { Base64.getDecoder().decode(it) } ?: ByteArray(0)) }
}

/** A refusal with Steam's status (and EResult, in the x-eresult header). */
class Refused(val status: Int, message: String, val eresult: Int? = null) : Exception(message)

/** An answer: a status, a content type and a body. */
class Reply(val status: Int, val type: String, val body: ByteArray) {
    companion object {
        fun json(element: JsonElement, status: Int = 200) = Reply(status, "application/json; charset=utf-8", element.toString().toByteArray())
        fun text(text: String, type: String = "text/html; charset=utf-8", status: Int = 200) = Reply(status, type, text.toByteArray())
        fun proto(message: ProtoWriter) = Reply(200, "application/octet-stream", message.bytes())
    }
}

typealias Handler = (Call) -> Reply

/** The replacement's server on a loopback port: [url] is what `steam.hosts.url` takes. */
class SteamReplacement(dataJson: String = defaultData()) {
    val state = SteamState(Json.parseToJsonElement(dataJson))
    private val routes = mutableListOf<Route>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    private class Route(val host: String, val path: Regex, val where: ((Call) -> Boolean)?, val handler: Handler)

    /**
     * Serves [handler] for the paths matching [path] on the hosts whose name holds [host] ("" for every host); with
     * [where], only for the calls it picks, ahead of the routes without one (which serve the others).
     */
    fun route(host: String, path: String, where: ((Call) -> Boolean)? = null, handler: Handler) {
        routes += Route(host, Regex(path), where, handler)
    }

    init {
        libraryRoutes()
        storeRoutes()
        chatRoutes()
        groupChatRoutes()
        groupReactionRoutes()
        groupVoiceRoutes()
        groupAdminRoutes()
        roleActionRoutes()
        groupAvatarRoutes()
        cmServer()
        communityRoutes()
        imageRoutes()
        guardRoutes()
        depotRoutes()
        steamHosts()
        server.createContext("/") { exchange -> answer(exchange) }
        server.executor = java.util.concurrent.Executors.newFixedThreadPool(4)
    }

    val url: String get() = "http://127.0.0.1:${server.address.port}"

    fun start(): SteamReplacement = apply { server.start() }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val reply = try {
            // Without X-Forwarded-Host (a client pointed at the replacement directly), Web API paths begin with /I.
            val host = exchange.requestHeaders.getFirst("X-Forwarded-Host")
                ?: if (exchange.requestURI.rawPath.startsWith("/I")) "api.steampowered.com" else "store.steampowered.com"
            val body = exchange.requestBody.readBytes()
            val form = if (exchange.requestHeaders.getFirst("Content-Type").orEmpty().startsWith("application/x-www-form-urlencoded")) {
                parameters(String(body))
            } else emptyMap()
            val cookies = exchange.requestHeaders["Cookie"].orEmpty().flatMap { it.split(';') }
                .mapNotNull { part -> part.trim().split('=', limit = 2).takeIf { it.size == 2 }?.let { it[0] to it[1] } }.toMap()
            val call = Call(exchange.requestMethod, host, exchange.requestURI.rawPath, parameters(exchange.requestURI.rawQuery.orEmpty()), form, cookies, body, state)
            val matching = routes.filter { it.host in host && it.path.matches(call.path) }
            val handler = (matching.firstOrNull { it.where?.invoke(call) == true } ?: matching.firstOrNull { it.where == null })?.handler
            synchronized(state) { handler?.invoke(call) } ?: Reply.text("Not Found", "text/plain", 404).also { System.err.println("steam replacement: no route for $host ${call.method} ${call.path}") }
        } catch (refused: Refused) {
            refused.eresult?.let { exchange.responseHeaders.add("x-eresult", it.toString()) }
            Reply.text("<html><body>${refused.message}</body></html>", status = refused.status)
        } catch (error: Exception) {
            error.printStackTrace()
            Reply.text("<html><body>$error</body></html>", status = 500)
        }
        exchange.responseHeaders.add("Content-Type", reply.type)
        exchange.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        if (reply.body.isNotEmpty()) exchange.responseBody.write(reply.body)
        exchange.close()
    }

    private fun parameters(text: String): Map<String, List<String>> =
        text.split('&').filter { it.isNotEmpty() }.map { pair ->
            val (name, value) = pair.split('=', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            URLDecoder.decode(name, Charsets.UTF_8) to URLDecoder.decode(value, Charsets.UTF_8)
        }.groupBy({ it.first }, { it.second })

    companion object {
        /** The data file beside this source (on the test class path). */
        fun defaultData(): String = SteamReplacement::class.java.getResource("/steam-data.json")!!.readText()
    }
}
