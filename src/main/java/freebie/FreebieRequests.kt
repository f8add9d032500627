package freebie

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

private const val STORE_SEARCH_URL = "https://store.steampowered.com/search/results/"

// Store pages ask for a birth date before mature games; these cookies answer it.
private const val AGE_GATE_COOKIES = "birthtime=283993201; lastagecheckage=1-January-1979; wants_mature_content=1"

/** The store search for games and DLC that are free right now (100% off). */
internal fun buildSearchRequest(steamId: String?): Request {
    val url = STORE_SEARCH_URL.toHttpUrl().newBuilder()
        .addQueryParameter("query", "")
        .addQueryParameter("start", "0")
        .addQueryParameter("count", "100")
        .addQueryParameter("maxprice", "free")
        .addQueryParameter("specials", "1")
        .addQueryParameter("infinite", "1")
        .addQueryParameter("l", "schinese")
        .build()
    return storeRequest(url.toString(), steamId)
}

/** The store page of one search result, read for its free-licence form and offer end. */
internal fun buildAppDetailsRequest(candidate: SteamFreebieCandidate, steamId: String?): Request =
    storeRequest(candidate.storeUrl.ifBlank { "https://store.steampowered.com/app/${candidate.appId}/" }, steamId)

private fun storeRequest(url: String, steamId: String?): Request {
    val cookies = if (steamId == null) AGE_GATE_COOKIES else "$AGE_GATE_COOKIES; steamid=$steamId"
    return Request.Builder()
        .url(url)
        .header("Cookie", cookies)
        .header("Accept-Language", "zh-CN,zh;q=0.9,en;q=0.8")
        .get()
        .build()
}
