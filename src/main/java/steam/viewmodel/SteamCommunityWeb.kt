package steam.viewmodel

import app.account.Account
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.longOrNull
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import steam.ApiException
import steam.SteamHttp

/**
 * Signed-in requests to steamcommunity.com as the account's web session (the steamLoginSecure and
 * sessionid cookies); POSTs carry the sessionid form field Steam checks.
 */
class SteamCommunityWeb(
    private val client: OkHttpClient = SteamHttp.instance,
    private val base: String = "https://steamcommunity.com",
) {
    fun getText(account: Account, path: String, params: Map<String, String> = emptyMap()): String {
        val url = (base + path).toHttpUrl().newBuilder().apply { params.forEach { (k, v) -> addQueryParameter(k, v) } }.build()
        return execute(account, Request.Builder().url(url).get(), path)
    }

    fun getJson(account: Account, path: String, params: Map<String, String> = emptyMap()): JsonObject =
        parse(getText(account, path, params), path)

    /** POSTs [form] (plus sessionid); repeated fields are given as several pairs. */
    fun postJson(account: Account, path: String, form: List<Pair<String, String>>, referer: String = base): JsonObject {
        val body = FormBody.Builder().apply {
            add("sessionid", account.sessionId.orEmpty())
            form.forEach { (k, v) -> add(k, v) }
        }.build()
        return parse(execute(account, Request.Builder().url(base + path).header("Referer", referer).post(body), path), path)
    }

    private fun execute(account: Account, builder: Request.Builder, what: String): String {
        val cookies = requireNotNull(account.cookies) { "Steam web session required" }
        return client.newCall(builder.header("Cookie", "$cookies; mobileClient=android; mobileClientVersion=777777 3.6.4").build()).execute().use { response ->
            if (!response.isSuccessful) throw ApiException("$what failed: HTTP ${response.code}", statusCode = response.code)
            response.body?.string().orEmpty()
        }
    }

    private fun parse(text: String, what: String): JsonObject =
        runCatching { JSON.parseToJsonElement(text).jsonObject }.getOrElse { throw ApiException("$what: the answer is not JSON", cause = it) }

    companion object {
        val JSON = Json { ignoreUnknownKeys = true; isLenient = true }
    }
}

internal fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.contentOrNull

internal fun JsonObject.num(key: String): Long? = (this[key] as? JsonPrimitive)?.let { it.longOrNull ?: it.contentOrNull?.toDoubleOrNull()?.toLong() }

internal fun JsonObject.flag(key: String): Boolean = (this[key] as? JsonPrimitive)?.let { it.booleanOrNull ?: (it.longOrNull?.let { n -> n != 0L }) } ?: false

internal fun JsonElement?.obj(): JsonObject? = this as? JsonObject
