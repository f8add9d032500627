package stubs.http

import com.sun.net.httpserver.HttpExchange
import org.json.JSONObject

// The stand-ins' one way of answering a call: a JSON object, or bytes of a type (none for an empty body).

fun reply(ex: HttpExchange, code: Int, json: JSONObject) = reply(ex, code, json.toString().toByteArray(), "application/json")

fun reply(ex: HttpExchange, code: Int, bytes: ByteArray?, type: String = "application/json") {
    ex.responseHeaders.add("Content-Type", type)
    ex.sendResponseHeaders(code, bytes?.size?.toLong() ?: -1)
    bytes?.let { ex.responseBody.write(it) }
    ex.close()
}
