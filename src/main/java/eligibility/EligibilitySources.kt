package eligibility

import app.account.Account
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.Request
import steam.SteamHttp
import ce.addTenPercent
import ce.findMajorStop
import ce.parseStopPrices
import ce.sortByWishlistAndPrice
import welnerex.parseResults
import steam.payment.PaymentSource
import steam.payment.SteamCommunityTransaction
import steam.payment.SteamLimitedAccountSupportProgress
import steam.payment.TransactionKind
import steam.store2.ProtoField

/** GETs [url] through the Steam client with the account's cookies; an error status is an IOException. */
private fun steamGet(url: String, cookies: String? = null): String {
    val request = Request.Builder().url(url)
    cookies?.let { request.header("Cookie", it) }
    return SteamHttp.instance.newCall(request.build()).execute().use { response ->
        if (!response.isSuccessful) throw IOException("HTTP ${response.code} for ${response.request.url.encodedPath}")
        response.body?.string().orEmpty()
    }
}

/** The account's country and the limited-account flag that its community profile shows (null when it shows none). */
data class AccountInfo(val country: String?, val accountFlag: Boolean?)

/** Reads the account's community profile (its XML form). */
class AccountInfoLoader {
    suspend fun loadAccountInfo(account: Account): AccountInfo? = withContext(Dispatchers.IO) {
        val xml = steamGet("https://steamcommunity.com/profiles/${account.steamId}/?xml=1", account.cookies)
        val flag = Regex("<isLimitedAccount>\\s*([01])\\s*</isLimitedAccount>").find(xml)?.groupValues?.get(1)
        AccountInfo(account.countryCode, flag?.let { it == "1" })
    }
}

/** Steam Support's limited-account page: whether the account is limited, and its spend towards the threshold. */
class SupportService {
    fun fetchSupport(account: Account): SteamLimitedAccountSupportProgress? {
        val html = steamGet("https://help.steampowered.com/en/wizard/HelpWithLimitedAccount", account.cookies ?: throw IOException("no session"))
        val status = Regex("<div id=\"limited_account_status\"([^>]*)>").find(html)?.groupValues?.get(1) ?: return null
        fun attribute(name: String) = Regex("data-$name=\"([^\"]*)\"").find(status)?.groupValues?.get(1)
        return SteamLimitedAccountSupportProgress(
            limited = attribute("limited")?.toBooleanStrictOrNull(),
            spentUsdCents = attribute("spent")?.toIntOrNull(),
            thresholdUsdCents = attribute("threshold")?.toIntOrNull(),
            remainingUsdCents = attribute("remaining")?.toIntOrNull(),
        )
    }
}

/** The store account's purchase history. */
class SteamApiClient {
    /** Each row of the history page, its amount in minor units of [currency]. */
    fun fetchPurchaseHistory(account: Account, currency: String): List<SteamCommunityTransaction> {
        val html = steamGet("https://store.steampowered.com/account/history/", account.cookies ?: throw IOException("no session"))
        return Regex("<tr class=\"wallet_table_row[^\"]*\">(.*?)</tr>", RegexOption.DOT_MATCHES_ALL).findAll(html).mapNotNull { row ->
            val cells = row.groupValues[1]
            val type = Regex("<td class=\"wht_type\">(.*?)</td>", RegexOption.DOT_MATCHES_ALL).find(cells)?.groupValues?.get(1).orEmpty()
            val total = Regex("<td class=\"wht_total\">(.*?)</td>", RegexOption.DOT_MATCHES_ALL).find(cells)?.groupValues?.get(1) ?: return@mapNotNull null
            val amount = Regex("\\d+(?:[.,\\s\\u00A0]\\d{3})*(?:[.,]\\d{2})?").find(total.replace(Regex("<[^>]*>"), ""))?.value ?: return@mapNotNull null
            SteamCommunityTransaction(
                kind = when {
                    "Refund" in type -> TransactionKind.REFUND
                    "Wallet Credit" in type -> TransactionKind.WALLET_FUNDING
                    else -> TransactionKind.PURCHASE
                },
                amountMinor = amount.filter(Char::isDigit).toInt() * (if (amount.length > 3 && amount[amount.length - 3] in ".,") 1 else 100),
                currencyCode = currency,
                paymentSource = if ("Wallet" in type && "Wallet Credit" !in type) PaymentSource.STEAM_WALLET else PaymentSource.EXTERNAL,
            )
        }.toList()
    }
}

/** An app of the store: its prices in minor units of the store's currency, [priceMinor] null when it is not sold. */
data class StoreApp(
    val appId: Int,
    val name: String = "",
    val imageUrl: String = "",
    val fallbackImageUrl: String = "",
    val storeUrl: String = "",
    val priceMinor: Int? = null,
    val originalPriceMinor: Int? = null,
    val discountPercent: Int = 0,
)

private val json = Json { ignoreUnknownKeys = true }

/** The account's store country. */
fun ProtoField.fetchCountry(account: Account): String? {
    val body = steamGet("https://api.steampowered.com/IUserAccountService/GetUserCountry/v1/?access_token=${account.accessToken.orEmpty()}&steamid=${account.steamId}")
    return json.parseToJsonElement(body).jsonObject["response"]?.jsonObject?.get("country")?.jsonPrimitive?.content
}

/** The apps the account owns. */
fun ProtoField.ownedAppIds(steamId: String, accessToken: String?, cookies: String?): List<StoreApp> {
    val body = steamGet("https://api.steampowered.com/IPlayerService/GetOwnedGames/v1/?access_token=${accessToken.orEmpty()}&steamid=$steamId&include_played_free_games=1", cookies)
    return json.parseToJsonElement(body).jsonObject["response"]?.jsonObject?.get("games")?.jsonArray.orEmpty()
        .map { StoreApp(it.jsonObject.getValue("appid").jsonPrimitive.int) }
}

/**
 * The store's games in [country]'s store whose price spends at least [maxPriceMinor] (what is left to spend) and at
 * most ten percent more ([sortByWishlistAndPrice]: the smallest overage first, then the better reviewed), the ones the
 * account doesn't own before the others. The search is narrowed by the lowest stop of the store's price slider that
 * covers that margin ([findMajorStop]; all prices when the store gives no stops). The call names no account, so no
 * wishlist goes first.
 */
fun ProtoField.searchStore(maxPriceMinor: Int, country: String, accessToken: String?, ownedAppIds: Set<Int>): List<StoreApp> {
    val stops = runCatching { parseStopPrices(steamGet("https://store.steampowered.com/search/?cc=$country")) }.getOrDefault(emptyList())
    val maxPrice = findMajorStop(stops, addTenPercent(maxPriceMinor))?.let { "&maxprice=$it" }.orEmpty()
    val body = steamGet("https://store.steampowered.com/search/results/?query&start=0&count=$SEARCH_COUNT&infinite=1&cc=$country$maxPrice")
    val html = json.parseToJsonElement(body).jsonObject["results_html"]?.jsonPrimitive?.content.orEmpty()
    return sortByWishlistAndPrice(parseResults(html), maxPriceMinor, emptySet(), SEARCH_COUNT).sortedBy { it.appId in ownedAppIds }.map { item ->
        StoreApp(
            appId = item.appId,
            name = item.name,
            imageUrl = "https://shared.cloudflare.steamstatic.com/store_item_assets/steam/apps/${item.appId}/capsule_231x87.jpg",
            fallbackImageUrl = "https://shared.cloudflare.steamstatic.com/store_item_assets/steam/apps/${item.appId}/header.jpg",
            storeUrl = "https://store.steampowered.com/app/${item.appId}/",
            priceMinor = item.price,
            originalPriceMinor = item.originalPrice,
            discountPercent = item.discount,
        )
    }
}

/** How many games one store search reads. */
private const val SEARCH_COUNT = 50
