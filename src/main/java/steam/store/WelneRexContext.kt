package steam.store

import app.account.Account
import app.steam.purchase.OwnershipState
import app.steam.purchase.PurchaseContext
import java.io.IOException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient
import steam.SteamHttp
import steam.store2.StoreRequestFactory

/**
 * The store's purchase-context gateway: asks the Steam store, with the account's login cookie,
 * which apps and packages the account owns, and tells the ownership of one app (or package) id.
 * Without a login cookie, or when the store lists nothing, the ownership stays UNKNOWN.
 */
class WelneRexContext(private val client: OkHttpClient = SteamHttp.instance) {
    fun fetchPurchaseContext(account: Account, appId: Int, language: String): PurchaseContext {
        val unknown = PurchaseContext(accountSteamId = account.steamId, appId = appId)
        val cookie = account.steamLoginSecure?.takeIf { it.isNotBlank() } ?: return unknown
        val request = StoreRequestFactory.create(
            path = "/dynamicstore/userdata/",
            query = mapOf("l" to language),
            webCookie = cookie,
        )
        val body = client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Steam store userdata HTTP ${response.code}")
            response.body?.string().orEmpty()
        }
        val data = Json.parseToJsonElement(body).jsonObject
        fun ids(name: String): List<Int> =
            (data[name] as? JsonArray)?.mapNotNull { it.jsonPrimitive.intOrNull }.orEmpty()
        val ownedApps = ids("rgOwnedApps")
        val ownedPackages = ids("rgOwnedPackages")
        // A signed-out answer lists nothing: that says nothing about ownership.
        if (ownedApps.isEmpty() && ownedPackages.isEmpty()) return unknown
        val owned = appId in ownedApps || appId in ownedPackages
        return unknown.copy(status = if (owned) OwnershipState.OWNED else OwnershipState.NOT_OWNED)
    }
}
