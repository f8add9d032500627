package steam.store

import app.account.Account
import app.steam.purchase.OwnershipState
import app.steam.purchase.PurchaseContext
import java.io.IOException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import freebie.RateLimitedException
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient
import steam.SteamHttp
import steam.store2.StoreRequestFactory

/**
 * The store's purchase-context gateway: asks the Steam store, with the account's login cookie,
 * which apps and packages the account owns, and tells the ownership of one app (or package) id.
 * A game it doesn't own that other members of its Steam family own is FAMILY_SHARED, with those members. Without a
 * login cookie, or when Steam refuses the cookie or the access token (401, 403), it throws
 * [SteamPurchaseSessionException]; when the store lists nothing, the ownership stays UNKNOWN.
 */
class WelneRexContext(private val client: OkHttpClient = SteamHttp.instance) {
    fun fetchPurchaseContext(account: Account, appId: Int, language: String): PurchaseContext {
        val unknown = PurchaseContext(accountSteamId = account.steamId, appId = appId)
        val cookie = account.steamLoginSecure?.takeIf { it.isNotBlank() } ?: throw SteamPurchaseSessionException()
        val request = StoreRequestFactory.create(
            path = "/dynamicstore/userdata/",
            query = mapOf("l" to language),
            webCookie = cookie,
        )
        val body = client.newCall(request).execute().use { response ->
            if (response.code == 429) throw RateLimitedException()
            // Steam refuses a login cookie whose session has ended or was revoked: the account must sign in again.
            if (response.code == 401 || response.code == 403) throw SteamPurchaseSessionException()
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
        if (appId in ownedApps || appId in ownedPackages) return unknown.copy(status = OwnershipState.OWNED)
        // Not the account's own: a game that other members of its Steam family own is shared with it.
        val members = account.accessToken?.takeIf { it.isNotBlank() }?.let { familyOwners(account.steamId, it, appId) }.orEmpty()
        return unknown.copy(status = if (members.isEmpty()) OwnershipState.NOT_OWNED else OwnershipState.FAMILY_SHARED, members = members.ifEmpty { null })
    }

    /** The other members of [steamId]'s Steam family who own [appId] (IFamilyGroupsService); none without a family. */
    private fun familyOwners(steamId: String, accessToken: String, appId: Int): List<String> {
        val group = familyApi("GetFamilyGroupForUser", accessToken, "steamid" to steamId)["family_groupid"]
            ?.jsonPrimitive?.contentOrNull?.takeIf { it != "0" } ?: return emptyList()
        val apps = familyApi("GetSharedLibraryApps", accessToken, "family_groupid" to group, "steamid" to steamId, "include_own" to "false")["apps"] as? JsonArray
        val app = apps.orEmpty().map { it.jsonObject }.firstOrNull { it["appid"]?.jsonPrimitive?.intOrNull == appId } ?: return emptyList()
        return (app["owner_steamids"] as? JsonArray).orEmpty().map { it.jsonPrimitive.content }.filter { it != steamId }
    }

    /** The `response` of an IFamilyGroupsService call on the Steam Web API (`steam.api.baseUrl` overrides its host). */
    private fun familyApi(method: String, accessToken: String, vararg params: Pair<String, String>): JsonObject {
        val base = System.getProperty("steam.api.baseUrl")?.takeIf { it.isNotBlank() } ?: "https://api.steampowered.com"
        val url = base.trimEnd('/').toHttpUrl().newBuilder().addPathSegments("IFamilyGroupsService/$method/v1/")
            .addQueryParameter("access_token", accessToken)
            .apply { params.forEach { (name, value) -> addQueryParameter(name, value) } }
            .build()
        val body = client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (response.code == 429) throw RateLimitedException()
            if (response.code == 401 || response.code == 403) throw SteamPurchaseSessionException()
            if (!response.isSuccessful) throw IOException("Steam family HTTP ${response.code}")
            response.body?.string().orEmpty()
        }
        return Json.parseToJsonElement(body).jsonObject["response"] as? JsonObject ?: JsonObject(emptyMap())
    }
}
