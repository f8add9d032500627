package steam.store2

import Je.Requirements
import app.model.filter.WelneRexDetailUiState
import app.steam.purchase.PurchasePackage
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.longOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The store's page data of a game (/api/appdetails) for callers that hold no Context, such as the
 * game cards of chat invites: the store language follows the default locale. Requests go through
 * [StoreRequestFactory], so `steam.store.baseUrl` points them at another host. Every call blocks.
 */
class ProtoField(
    private val client: OkHttpClient = steam.SteamHttp.instance.newBuilder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .build(),
) {
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * The store page data of [appId], as the store page reads it. [pageType] names the kind of
     * page the caller shows; the store serves one page-data form for all, so it only keeps the
     * caller's cache entries apart. Throws IOException when Steam has no page for the app.
     */
    fun fetchDetail(appId: Int, pageType: String? = null, cookies: String? = null, accessToken: String? = null): WelneRexDetailUiState {
        val language = if (Locale.getDefault().language == "zh") "schinese" else "english"
        val body = client.storeBody(StoreRequestFactory.create("/api/appdetails", mapOf("appids" to appId.toString(), "l" to language), cookies, accessToken))
        return appDetailsOf(appId, body, json)
    }
}

/**
 * Sends a store request and returns its body: Family View (a 403 or its PIN page) throws
 * [SteamFamilyLockedException], any other failure IOException.
 */
internal fun OkHttpClient.storeBody(request: Request): String =
    newCall(request).execute().use { response ->
        val body = response.body?.string().orEmpty()
        // Family View answers the store with a redirect to its PIN page or a 403.
        if (response.code == 403 || response.request.url.encodedPath.contains("parental", ignoreCase = true)) {
            throw SteamFamilyLockedException()
        }
        if (!response.isSuccessful) throw IOException("Steam 商店请求失败 (HTTP ${response.code})")
        body
    }

/** [appId]'s store page data from an /api/appdetails answer; IOException when Steam has no page for it. */
internal fun appDetailsOf(appId: Int, body: String, json: Json): WelneRexDetailUiState {
    val entry = json.parseToJsonElement(body).jsonObject[appId.toString()] as? JsonObject
        ?: throw IOException("Steam 商店没有返回该游戏")
    if (entry["success"].bool() != true) throw IOException("Steam 商店没有该游戏的页面")
    val data = entry["data"] as? JsonObject ?: throw IOException("Steam 商店没有返回该游戏")
    val price = data["price_overview"] as? JsonObject
    val isFree = data["is_free"].bool() == true
    val packages = (data["package_groups"] as? JsonArray).orEmpty()
        .flatMap { group -> ((group as? JsonObject)?.get("subs") as? JsonArray).orEmpty() }
        .mapNotNull { sub ->
            val obj = sub as? JsonObject ?: return@mapNotNull null
            PurchasePackage(
                id = obj["packageid"].int() ?: return@mapNotNull null,
                name = obj["option_text"].string().orEmpty().replace(TAG, "").trim(),
                description = obj["option_description"].string().orEmpty(),
                price = obj["price_in_cents_with_discount"].long() ?: 0L,
                discountPercent = obj["percent_savings"].int() ?: 0,
                isFree = obj["is_free_license"].bool() == true,
            )
        }
    return WelneRexDetailUiState(
        appId = appId,
        name = data["name"].string().orEmpty(),
        headerImageUrl = data["header_image"].string().orEmpty(),
        detectedTagCodes = (data["genres"] as? JsonArray).orEmpty().mapNotNull { (it as? JsonObject)?.get("description").string() },
        isPurchasable = isFree || price != null || packages.isNotEmpty(),
        isFree = isFree,
        currencyCode = price?.get("currency").string().orEmpty(),
        packages = packages,
        systemRequirements = (data["pc_requirements"] as? JsonObject).let { tiers ->
            Requirements(tiers?.get("minimum").string().orEmpty().htmlText(), tiers?.get("recommended").string().orEmpty().htmlText())
        },
    )
}

/** The text of a store HTML fragment: a line for each line break or list item, tags and blank lines dropped. */
private fun String.htmlText(): String =
    replace(LINE_BREAK, "\n").replace(TAG, "").replace("&amp;", "&").lines().map { it.trim() }.filter { it.isNotEmpty() }.joinToString("\n")

private fun JsonElement?.string(): String? = (this as? JsonPrimitive)?.contentOrNull
private fun JsonElement?.int(): Int? = (this as? JsonPrimitive)?.let { it.intOrNull ?: it.contentOrNull?.toIntOrNull() }
private fun JsonElement?.long(): Long? = (this as? JsonPrimitive)?.let { it.longOrNull ?: it.contentOrNull?.toLongOrNull() }
private fun JsonElement?.bool(): Boolean? = (this as? JsonPrimitive)?.let { it.booleanOrNull ?: it.intOrNull?.let { n -> n != 0 } }

private val TAG = Regex("<[^>]+>")
private val LINE_BREAK = Regex("<br\\s*/?>|</li>", RegexOption.IGNORE_CASE)
