package steam

import android.util.Base64
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Client of the Steam Web API: JSON GETs of api.steampowered.com interfaces (and of
 * steamcommunity.com pages for other paths), and protobuf service methods, whose request message
 * travels base64-encoded in `input_protobuf_encoded` and whose answer is the raw message.
 *
 * A failed call throws [ApiException] with the HTTP status and Steam's EResult (the
 * `x-eresult` header) when there is one.
 */
class BrabeLorApi(
    private val client: OkHttpClient = SteamHttp.instance,
    private val apiBase: String = API_BASE,
    private val communityBase: String = COMMUNITY_BASE,
) {
    /** GETs [endpoint] with [params] (and the access token, when given) and parses the JSON body. */
    fun get(endpoint: String, params: Map<String, String> = emptyMap(), accessToken: String? = null): JsonObject {
        val base = if (endpoint.startsWith("/I")) apiBase else communityBase
        val url = (base.trimEnd('/') + endpoint).toHttpUrl().newBuilder().apply {
            params.forEach { (name, value) -> addQueryParameter(name, value) }
            accessToken?.takeIf { it.isNotBlank() }?.let { addQueryParameter("access_token", it) }
        }.build()
        val text = execute(Request.Builder().url(url).get().build(), endpoint) { it.body?.string().orEmpty() }
        return runCatching { JSON.parseToJsonElement(text).jsonObject }
            .getOrElse { throw ApiException("$endpoint: the answer is not a JSON object", cause = it) }
    }

    /** The same as [get]. */
    fun getJson(path: String, params: Map<String, String> = emptyMap(), accessToken: String? = null): JsonObject =
        get(path, params, accessToken)

    /** Calls [serviceName]/[methodName] with the message [protoBytes] and returns the answer message. */
    fun callServiceMethod(
        serviceName: String,
        methodName: String,
        protoBytes: ProtoWriter,
        accessToken: String?,
        usePost: Boolean = false,
    ): ByteArray {
        val encoded = Base64.encodeToString(protoBytes.toByteArray(), Base64.NO_WRAP)
        val url = "${apiBase.trimEnd('/')}/$serviceName/$methodName/v1/".toHttpUrl().newBuilder().apply {
            accessToken?.takeIf { it.isNotBlank() }?.let { addQueryParameter("access_token", it) }
            if (!usePost) addQueryParameter("input_protobuf_encoded", encoded)
        }.build()
        val request = Request.Builder().url(url).apply {
            if (usePost) post(FormBody.Builder().add("input_protobuf_encoded", encoded).build()) else get()
        }.build()
        return execute(request, "$serviceName/$methodName") { it.body?.bytes() ?: ByteArray(0) }
    }

    /** POSTs [body] to [service]/[method]; see [callServiceMethod]. */
    fun post(service: String, method: String, body: ProtoWriter, accessToken: String?): ByteArray =
        callServiceMethod(service, method, body, accessToken, usePost = true)

    private fun <T> execute(request: Request, what: String, read: (Response) -> T): T =
        client.newCall(request).execute().use { response ->
            val eresult = response.header("x-eresult")?.toIntOrNull()
            if (!response.isSuccessful || (eresult != null && eresult != 1)) {
                throw ApiException("$what failed: HTTP ${response.code}, EResult ${eresult ?: "-"}", eresult, response.code)
            }
            read(response)
        }

    companion object {
        const val API_BASE = "https://api.steampowered.com"
        const val COMMUNITY_BASE = "https://steamcommunity.com"
        private val JSON = Json { ignoreUnknownKeys = true }
    }
}

/** The Web API client under the name the authorized-devices service uses. */
typealias SteamApiClient = BrabeLorApi
