package welnerex

import android.content.Context
import app.model.filter.BrowseFilter
import app.model.filter.KeyValueStore
import app.model.filter.ReviewFilterSelection
import app.model.filter.ReviewTimeFilter
import app.model.filter.SignFilter
import app.model.filter.SteamReviewPage
import app.model.filter.SteamReviewSummary
import app.model.filter.WelneRexDetailUiState
import app.model.filter.WelneRexItem
import ce.buildQueryParams
import app.send.WelneRexCheckoutLine
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import filters.PriceFilterState
import filters.FilterOption
import filters.OptionSectionData
import filters.TagOption
import ce.parseStopPrices
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.longOrNull
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import steam.library.PriceOverview
import steam.library.RegionalPrice
import steam.store.model.ReviewItem
import store.SteamStoreItemPage
import steam.store2.StoreRequestFactory
import steam.store2.SteamFamilyLockedException
import steam.store2.appDetailsOf
import steam.store2.storeBody
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The Steam store's web endpoints as the store page uses them: the browse and search catalog
 * (/search/results in its infinite-scroll JSON form), a game's page data (/api/appdetails) and its
 * user reviews (/appreviews). Requests are built by [StoreRequestFactory], so the system property
 * `steam.store.baseUrl` points them at another host. Every call blocks: run it off the main thread.
 */
class WelneRexService(
    internal val context: Context,
    private val client: OkHttpClient = steam.SteamHttp.instance.newBuilder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .build(),
) {
    private val json = Json { ignoreUnknownKeys = true }

    /** The currency of a store country (ISO 3166 code), or null when the country is unknown. */
    fun resolveCurrency(countryCode: String?): String? {
        val country = countryCode?.trim()?.uppercase(Locale.ROOT)?.takeIf { it.length == 2 } ?: return null
        return runCatching { java.util.Currency.getInstance(Locale("", country))?.currencyCode }.getOrNull()
    }

    /**
     * One page of a browse list from [start] (50 items at most), narrowed by the price and tag
     * [options] and, when [query] is not blank, by that search text. Throws
     * [SteamFamilyLockedException] when Steam Family View hides the store, IOException on a failed
     * request.
     */
    fun fetchCatalog(
        filter: BrowseFilter,
        options: PriceFilterState,
        start: Int,
        cookies: String? = null,
        accessToken: String? = null,
        countryCode: String? = null,
        query: String = "",
    ): KeyValueStore {
        val params = buildQueryParams(filter, options, start, PAGE_SIZE, storeLanguage(), query).toMutableMap()
        countryCode?.takeIf { it.isNotBlank() }?.let { params["cc"] = it }
        val (items, total) = loadResults(params, cookies, accessToken, start)
        val next = (start + items.size).takeIf { items.isNotEmpty() && it < total }
        return KeyValueStore(filter = filter, items = items, start = start, nextStart = next)
    }

    /** The games found for [query] in a browse list from [start], with how many Steam found in all. */
    fun searchStore(
        query: String,
        filter: BrowseFilter,
        start: Int,
        cookies: String? = null,
        accessToken: String? = null,
        countryCode: String? = null,
        options: PriceFilterState = PriceFilterState(),
    ): SteamStoreItemPage {
        val params = buildQueryParams(filter, options, start, PAGE_SIZE, storeLanguage(), query).toMutableMap()
        countryCode?.takeIf { it.isNotBlank() }?.let { params["cc"] = it }
        val (items, total) = loadResults(params, cookies, accessToken, start)
        return SteamStoreItemPage(items, total)
    }

    private fun loadResults(params: Map<String, String>, cookies: String?, accessToken: String?, start: Int): Pair<List<WelneRexItem>, Int> {
        val body = execute(StoreRequestFactory.create("/search/results/", params, cookies, accessToken))
        val root = json.parseToJsonElement(body).jsonObject
        val html = root["results_html"].string() ?: throw IOException("Steam 商店目录返回了无法识别的内容")
        val items = parseResults(html)
        return items to (root["total_count"].int() ?: (start + items.size))
    }

    /** The store page data of [appId] in the prices of [countryCode]'s store. */
    fun fetchDetail(appId: Int, cookies: String? = null, accessToken: String? = null, countryCode: String? = null): WelneRexDetailUiState {
        val params = buildMap {
            put("appids", appId.toString())
            put("l", storeLanguage())
            countryCode?.takeIf { it.isNotBlank() }?.let { put("cc", it) }
        }
        val body = execute(StoreRequestFactory.create("/api/appdetails", params, cookies, accessToken))
        return appDetailsOf(appId, body, json)
    }

    /** One page of [appId]'s user reviews, from [cursor] ("*" or null for the first). */
    fun fetchReviews(appId: Int, filter: ReviewFilterSelection, cursor: String?, sortKey: String? = null): SteamReviewPage {
        val params = buildMap {
            put("json", "1")
            put("num_per_page", "20")
            put("language", "all")
            put("purchase_type", "all")
            put("cursor", cursor ?: "*")
            put("review_type", if (filter.sentiment == SignFilter.ALL) "all" else filter.sentiment.label)
            // Steam applies day_range to its "all" (most helpful) order.
            put("filter", sortKey ?: "all")
            val days = filter.time.days
            if (days != null && filter.time != ReviewTimeFilter.ALL_TIME) put("day_range", days.toString())
        }
        val body = execute(StoreRequestFactory.create("/appreviews/$appId", params))
        val root = json.parseToJsonElement(body).jsonObject
        if (root["success"].int() != 1) throw IOException("Steam 评测加载失败")
        val summary = (root["query_summary"] as? JsonObject)?.let { s ->
            SteamReviewSummary(
                score = s["review_score"].int() ?: 0,
                positive = s["total_positive"].int() ?: 0,
                negative = s["total_negative"].int() ?: 0,
            )
        }
        val items = (root["reviews"] as? JsonArray).orEmpty().mapNotNull { element ->
            val review = element as? JsonObject ?: return@mapNotNull null
            val author = review["author"] as? JsonObject
            ReviewItem(
                text = review["review"].string().orEmpty(),
                recommended = review["voted_up"].bool() != false,
                createdAt = review["timestamp_created"].long() ?: 0L,
                playedMinutes = author?.get("playtime_at_review").int() ?: 0,
                totalMinutes = author?.get("playtime_forever").int() ?: 0,
                votesUp = review["votes_up"].int() ?: 0,
                funny = (review["votes_funny"].int() ?: 0) > 0,
                early = review["written_during_early_access"].bool() == true,
                refund = review["refunded"].bool() == true,
                authorSteamId = author?.get("steamid").string().orEmpty(),
            )
        }
        val next = root["cursor"].string()?.takeIf { items.isNotEmpty() && it != cursor }
        return SteamReviewPage(summary = summary, items = items, nextCursor = next)
    }

    /** The app ids on [steamId]'s wishlist (IWishlistService on the Steam Web API, `steam.api.baseUrl` overrides its host). */
    fun fetchWishlist(steamId: String, accessToken: String?): List<Int> {
        val base = System.getProperty("steam.api.baseUrl")?.takeIf { it.isNotBlank() } ?: "https://api.steampowered.com"
        val url = base.trimEnd('/').toHttpUrl().newBuilder()
            .addPathSegments("IWishlistService/GetWishlist/v1/")
            .addQueryParameter("steamid", steamId)
            .apply { accessToken?.takeIf { it.isNotBlank() }?.let { addQueryParameter("access_token", it) } }
            .build()
        val body = execute(Request.Builder().url(url).build())
        val response = json.parseToJsonElement(body).jsonObject["response"] as? JsonObject ?: return emptyList()
        return (response["items"] as? JsonArray).orEmpty().mapNotNull { (it as? JsonObject)?.get("appid").int() }
    }

    /** [appId]'s price in the store of [country]: not available when that store doesn't sell it. */
    fun fetchRegionalPrice(appId: Int, country: String, accessToken: String? = null): RegionalPrice {
        val params = mapOf("appids" to appId.toString(), "cc" to country, "filters" to "price_overview")
        val body = execute(StoreRequestFactory.create("/api/appdetails", params, accessToken = accessToken))
        val entry = json.parseToJsonElement(body).jsonObject[appId.toString()] as? JsonObject
        val data = entry?.get("data") as? JsonObject
        val price = data?.get("price_overview") as? JsonObject
        return RegionalPrice(
            country = country.uppercase(Locale.ROOT),
            currency = price?.get("currency").string().orEmpty(),
            amount = price?.get("final").long(),
            isAvailable = entry?.get("success").bool() == true && price != null,
            fetchedAt = System.currentTimeMillis(),
        )
    }

    /**
     * The store prices of [appIds] in [country]'s store (the store's own country without one), from the app details'
     * price overviews, asked for many apps at once: a free game costs 0, and a game the store gives no price is left out.
     */
    fun fetchPriceOverviews(appIds: Collection<Int>, country: String?, accessToken: String? = null): Map<Int, PriceOverview> =
        appIds.chunked(100).flatMap { chunk ->
            val params = mapOf("appids" to chunk.joinToString(","), "filters" to "price_overview") + listOfNotNull(country?.takeIf { it.isNotBlank() }?.let { "cc" to it })
            val answer = json.parseToJsonElement(execute(StoreRequestFactory.create("/api/appdetails", params, accessToken = accessToken))).jsonObject
            chunk.mapNotNull { appId ->
                val data = (answer[appId.toString()] as? JsonObject)?.takeIf { it["success"].bool() == true }?.get("data") as? JsonObject
                val price = data?.get("price_overview") as? JsonObject
                when {
                    price != null -> appId to PriceOverview(price["currency"].string(), price["final"].long())
                    data?.get("is_free").bool() == true -> appId to PriceOverview(finalPrice = 0L)
                    else -> null
                }
            }
        }.toMap()

    /**
     * Adds the free package [subId] to the signed-in account (the store's checkout/addfreelicense
     * form, sent with a session id cookie of its own). Throws IOException when Steam refuses it.
     */
    fun addFreeLicense(subId: Int, cookies: String?, accessToken: String? = null) {
        if (cookies.isNullOrBlank() && accessToken.isNullOrBlank()) throw IOException("需要登录 Steam 账号")
        val sessionId = java.util.UUID.randomUUID().toString().replace("-", "").take(24)
        val base = StoreRequestFactory.create("/checkout/addfreelicense/$subId", webCookie = cookies, accessToken = accessToken, extraCookie = "sessionid=$sessionId")
        val form = okhttp3.FormBody.Builder().add("ajax", "true").add("sessionid", sessionId).build()
        val body = execute(base.newBuilder().post(form).build())
        // Steam answers a granted licence with a JSON array (often empty); a refusal is an object or an error page.
        if (!body.trimStart().startsWith("[")) throw IOException("Steam 拒绝了免费许可")
    }

    /**
     * Puts the cart's [lines] into the account's Steam cart (IAccountCartService on the Steam Web API,
     * `steam.api.baseUrl` overrides its host): each package, as a gift when it names the friend's account id.
     * Throws IOException when Steam takes fewer lines than it was given.
     */
    fun addToCart(lines: List<WelneRexCheckoutLine>, accessToken: String?, countryCode: String? = null) {
        if (accessToken.isNullOrBlank()) throw IOException("需要登录 Steam 账号")
        val input = buildJsonObject {
            countryCode?.takeIf { it.isNotBlank() }?.let { put("user_country", it) }
            put("items", JsonArray(lines.map { line ->
                buildJsonObject {
                    put("packageid", line.packageId)
                    line.gifteeAccountId?.let { giftee ->
                        put("gift_info", buildJsonObject { put("accountid_giftee", giftee) })
                        put("flags", buildJsonObject { put("is_gift", true) })
                    }
                }
            }))
        }
        val base = System.getProperty("steam.api.baseUrl")?.takeIf { it.isNotBlank() } ?: "https://api.steampowered.com"
        val url = base.trimEnd('/').toHttpUrl().newBuilder()
            .addPathSegments("IAccountCartService/AddItemsToCart/v1/")
            .addQueryParameter("access_token", accessToken)
            .build()
        val form = okhttp3.FormBody.Builder().add("input_json", input.toString()).build()
        val body = execute(Request.Builder().url(url).post(form).build())
        val added = ((json.parseToJsonElement(body).jsonObject["response"] as? JsonObject)?.get("line_item_ids") as? JsonArray).orEmpty()
        if (added.size < lines.size) throw IOException("Steam 没有接受购物车中的全部商品")
    }

    /**
     * The advanced filter's choices from the store search page: its genre and tag rows (`data-param` "genre" or
     * "tags", `data-value` the tag id Steam searches by, `data-loc` its name) and its price stops (rgPriceStopData).
     * Throws IOException when the page offers neither genres nor tags.
     */
    fun fetchFilterMetadata(cookies: String? = null, accessToken: String? = null, countryCode: String? = null): OptionSectionData {
        val params = buildMap {
            put("l", storeLanguage())
            countryCode?.takeIf { it.isNotBlank() }?.let { put("cc", it) }
        }
        val html = execute(StoreRequestFactory.create("/search/", params, cookies, accessToken))
        val rows = FILTER_ROW.findAll(html).map { it.groupValues }.toList()
        val genres = rows.filter { it[1] == "genre" }.map { FilterOption(it[2], unescape(it[3])) }.distinctBy { it.key }
        val tags = rows.filter { it[1] == "tags" }.map { TagOption(it[2], unescape(it[3])) }.distinctBy { it.key }
        if (genres.isEmpty() && tags.isEmpty()) throw IOException("Steam 商店筛选项加载失败")
        return OptionSectionData(genres, tags, parseStopPrices(html))
    }

    private fun execute(request: Request): String = client.storeBody(request)

    private fun storeLanguage(): String =
        if (context.resources.configuration.locales[0].language == "zh") "schinese" else "english"


    private fun JsonElement?.string(): String? = (this as? JsonPrimitive)?.contentOrNull
    private fun JsonElement?.int(): Int? = (this as? JsonPrimitive)?.let { it.intOrNull ?: it.contentOrNull?.toIntOrNull() }
    private fun JsonElement?.long(): Long? = (this as? JsonPrimitive)?.let { it.longOrNull ?: it.contentOrNull?.toLongOrNull() }
    private fun JsonElement?.bool(): Boolean? = (this as? JsonPrimitive)?.let { it.booleanOrNull ?: it.intOrNull?.let { n -> n != 0 } }

    private companion object {
        const val PAGE_SIZE = 50
        val FILTER_ROW = Regex("""data-param="(genre|tags)"\s+data-value="([^"]+)"\s+data-loc="([^"]*)"""")
    }
}

private val RESULT = Regex("""<a[^>]*data-ds-appid="[^"]*"[\s\S]*?</a>""")
private val APP_ID = Regex("""data-ds-appid="([^"]+)"""")
private val TITLE = Regex("""<span class="title">([\s\S]*?)</span>""")
private val PRICE = Regex("""data-price-final="(\d+)"""")
private val DISCOUNT = Regex("""data-discount="(\d+)"""")
private val ORIGINAL_PRICE = Regex("""<div class="discount_original_price">([^<]*)</div>""")
private val SCORE = Regex("""data-tooltip-html="[^"]*?(\d{1,3})%""")

/** The games of the store search's results_html: each row's app, name, prices (in cents, the original one's digits) and score. */
internal fun parseResults(html: String): List<WelneRexItem> =
    RESULT.findAll(html).mapNotNull { match ->
        val block = match.value
        val appId = APP_ID.find(block)?.groupValues?.get(1)?.split(',')?.firstOrNull()?.trim()?.toIntOrNull()
            ?: return@mapNotNull null
        WelneRexItem(
            appId = appId,
            name = TITLE.find(block)?.groupValues?.get(1)?.let(::unescape).orEmpty(),
            price = PRICE.find(block)?.groupValues?.get(1)?.toIntOrNull(),
            score = SCORE.find(block)?.groupValues?.get(1)?.toIntOrNull() ?: 0,
            originalPrice = ORIGINAL_PRICE.find(block)?.groupValues?.get(1)?.filter(Char::isDigit)?.toIntOrNull(),
            discount = DISCOUNT.find(block)?.groupValues?.get(1)?.toIntOrNull() ?: 0,
        )
    }.distinctBy { it.appId }.toList()

private fun unescape(text: String): String =
    text.replace("&amp;", "&").replace("&quot;", "\"").replace("&#39;", "'").replace("&lt;", "<").replace("&gt;", ">").trim()
