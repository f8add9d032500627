package steam.library

import app.account.Account
import eligibility.fetchCountry
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * The store country of a signed-in account, from what Steam tells of it: its store's (wallet's) country
 * (IUserAccountService/GetUserCountry), else its profile's loccountrycode (ISteamUser/GetPlayerSummaries), through
 * [resolveCountryCode]; null when Steam tells neither (no session, or Steam unreachable or refusing it).
 */
object AccountCountry {
    fun learn(account: Account): String? {
        val token = account.accessToken?.takeIf { it.isNotBlank() } ?: return null
        val store = runCatching { steam.store2.ProtoField().fetchCountry(account) }.getOrNull()?.takeIf { it.isNotBlank() }
        val profile = if (store != null) null else runCatching {
            val players = (steam.BrabeLorApi().get("/ISteamUser/GetPlayerSummaries/v2/", mapOf("steamids" to account.steamId), token)["response"] as? JsonObject)?.get("players") as? JsonArray
            ((players?.firstOrNull() as? JsonObject)?.get("loccountrycode") as? JsonPrimitive)?.contentOrNull
        }.getOrNull()?.takeIf { it.isNotBlank() }
        if (store == null && profile == null) return null
        return resolveCountryCode(account.countryCode, store, profile)
    }
}
