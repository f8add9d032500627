package app.account.store

import interest.InterestAccount
import java.io.IOException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import okhttp3.FormBody
import okhttp3.OkHttpClient
import steam.SteamHttp
import steam.store2.StoreRequestFactory

/**
 * Steam's own ignore list, reached through the store with the account's login cookie: [sendFrame]
 * ignores the app [frame] (or, with flag false, takes it off the list), [collectKeys] reads the
 * app ids the list holds. Both throw IOException when the store refuses or can't be reached.
 */
class StoreInterestTransport(private val client: OkHttpClient = SteamHttp.instance) : Transport {
    override fun sendFrame(frame: Int, flag: Boolean, account: InterestAccount) {
        // The store checks that the form's session id is the one its cookie holds.
        val sessionId = java.util.UUID.randomUUID().toString().replace("-", "").take(24)
        val form = FormBody.Builder()
            .add("sessionid", sessionId)
            .add("appid", frame.toString())
            .add("remove", if (flag) "0" else "1")
            .add("snr", "1_5_9__")
            .build()
        val request = StoreRequestFactory.create("/recommended/ignorerecommendation/", webCookie = account.cookie(), extraCookie = "sessionid=$sessionId")
        execute(request.newBuilder().post(form).build())
    }

    override fun collectKeys(account: InterestAccount, flag: Boolean): Set<Int> {
        val body = execute(StoreRequestFactory.create("/dynamicstore/userdata/", webCookie = account.cookie()))
        val ignored = Json.parseToJsonElement(body).jsonObject["rgIgnoredApps"] as? JsonObject ?: return emptySet()
        return ignored.keys.mapNotNullTo(LinkedHashSet()) { it.toIntOrNull() }
    }

    private fun InterestAccount.cookie(): String =
        steamLoginSecure?.takeIf { it.isNotBlank() } ?: throw IOException("需要登录 Steam 账号")

    private fun execute(request: okhttp3.Request): String = client.newCall(request).execute().use { response ->
        if (!response.isSuccessful) throw IOException("Steam 忽略列表请求失败 (HTTP ${response.code})")
        response.body?.string().orEmpty()
    }
}
