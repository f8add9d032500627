package steam.viewmodel

import app.account.Account
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import steam.ApiException
import steam.inventory.MarketHistoryPoint
import steam.inventory.MarketListing
import steam.inventory.MarketPriceQuote
import steam.inventory.MarketPriceSummary
import steam.inventory.SteamInventoryGame
import steam.inventory.SteamInventoryItem
import steam.inventory.SteamInventoryItemStack
import steam.inventory.Wallet

/**
 * The account's Steam inventory and Community Market: the games with items, the items of one game
 * grouped into stacks, the wallet's market rules, price quotes, selling, and the user's listings.
 */
class SteamMarketStore(private val web: SteamCommunityWeb = SteamCommunityWeb()) {
    /** The answer to one sell order. */
    data class SellResult(val success: Boolean, val requiresConfirmation: Boolean, val message: String?)

    fun games(account: Account): List<SteamInventoryGame> {
        val page = web.getText(account, "/profiles/${account.steamId}/inventory/")
        val data = pageObject(page, "g_rgAppContextData") ?: return emptyList()
        return data.values.mapNotNull { it.obj() }.flatMap { app ->
            app["rgContexts"].obj()?.values?.mapNotNull { it.obj() }.orEmpty().map { context ->
                SteamInventoryGame(
                    appId = app.num("appid")?.toInt() ?: 0,
                    contextId = context.str("id").orEmpty(),
                    name = app.str("name").orEmpty(),
                    contextName = context.str("name").orEmpty(),
                    iconUrl = app.str("icon").orEmpty(),
                    itemCount = context.num("asset_count")?.toInt() ?: 0,
                )
            }
        }.filter { it.itemCount > 0 }
    }

    /** The wallet's currency and market fees, as the market page states them. */
    fun wallet(account: Account): Wallet {
        val info = pageObject(web.getText(account, "/market/"), "g_rgWalletInfo") ?: throw ApiException("No market wallet information")
        return Wallet(
            currency = info.num("wallet_currency")?.toInt() ?: 1,
            minimumAmount = info.num("wallet_fee_minimum")?.toInt() ?: 1,
            baseFeeRate = info.str("wallet_fee_percent")?.toDoubleOrNull() ?: 0.05,
            defaultFeeRate = info.str("wallet_publisher_fee_percent_default")?.toDoubleOrNull() ?: 0.10,
        )
    }

    /** Every item of [game], identical items (same class and instance) stacked together. */
    fun inventory(account: Account, game: SteamInventoryGame, language: String): List<SteamInventoryItemStack> {
        val items = mutableListOf<SteamInventoryItem>()
        var start: String? = null
        do {
            val params = buildMap { put("l", language); put("count", "2000"); start?.let { put("start_assetid", it) } }
            val page = web.getJson(account, "/inventory/${account.steamId}/${game.appId}/${game.contextId}", params)
            val descriptions = (page["descriptions"] as? JsonArray).orEmpty().mapNotNull { it.obj() }
                .associateBy { "${it.str("classid")}_${it.str("instanceid") ?: "0"}" }
            (page["assets"] as? JsonArray).orEmpty().mapNotNull { it.obj() }.forEach { asset ->
                val description = descriptions["${asset.str("classid")}_${asset.str("instanceid") ?: "0"}"] ?: return@forEach
                items += SteamInventoryItem(
                    appId = game.appId,
                    contextId = game.contextId,
                    assetId = asset.str("assetid").orEmpty(),
                    classId = asset.str("classid").orEmpty(),
                    instanceId = asset.str("instanceid") ?: "0",
                    amount = asset.num("amount")?.toInt() ?: 1,
                    marketHashName = description.str("market_hash_name").orEmpty(),
                    name = description.str("name").orEmpty(),
                    type = description.str("type").orEmpty(),
                    iconUrl = description.str("icon_url")?.let { "https://community.cloudflare.steamstatic.com/economy/image/$it" }.orEmpty(),
                    marketable = description.flag("marketable"),
                    tradable = description.flag("tradable"),
                    commodity = description.flag("commodity"),
                    publisherFeePercent = description.str("market_fee")?.toDoubleOrNull(),
                )
            }
            start = page.str("last_assetid").takeIf { page.flag("more_items") }
        } while (start != null)
        return items.groupBy { it.classInstanceKey }.values.map { group ->
            SteamInventoryItemStack(group.first(), group.map { it.assetId }, group.associate { it.assetId to it.amount })
        }
    }

    /** The price overview and the recent sales of an item; null when Steam has none. */
    fun fetchPrice(appId: Int, marketHashName: String, currency: Int, account: Account? = null): MarketPriceQuote? {
        val overview = publicJson("/market/priceoverview/", mapOf("appid" to appId.toString(), "currency" to currency.toString(), "market_hash_name" to marketHashName))
        if (overview == null || !overview.flag("success")) return null
        val history = account?.let {
            runCatching { web.getJson(it, "/market/pricehistory/", mapOf("appid" to appId.toString(), "market_hash_name" to marketHashName)) }.getOrNull()
        }?.get("prices").let { it as? JsonArray }.orEmpty().takeLast(30).mapNotNull { point ->
            val values = point as? JsonArray ?: return@mapNotNull null
            val text = values.map { (it as? JsonPrimitive)?.contentOrNull.orEmpty() }
            MarketHistoryPoint(text.getOrElse(0) { "" }, text.getOrElse(1) { "" }.toDoubleOrNull() ?: return@mapNotNull null, text.getOrNull(2)?.toIntOrNull())
        }
        return MarketPriceQuote(MarketPriceSummary(overview.str("lowest_price"), overview.str("median_price"), overview.str("volume")), history)
    }

    /** The user's active listings, optionally only those of one item. */
    fun listings(account: Account, appId: Int? = null, marketHashName: String? = null): List<MarketListing> =
        myListings(account, "listings").filter { (appId == null || it.appId == appId) && (marketHashName == null || it.marketHashName == marketHashName) }

    /** True when listing [listingId] is live on the market (no longer waiting on a confirmation). */
    fun checkListing(account: Account, listingId: String): Boolean = myListings(account, "listings").any { it.listingId == listingId }

    /** Lists [amount] units of asset [assetId] so that the seller receives [priceReceive] cents each. */
    fun sell(account: Account, item: SteamInventoryItem, priceReceive: Int, assetId: String, amount: Int): SellResult {
        val answer = web.postJson(
            account,
            "/market/sellitem/",
            listOf("appid" to item.appId.toString(), "contextid" to item.contextId, "assetid" to assetId, "amount" to amount.toString(), "price" to priceReceive.toString()),
            referer = "https://steamcommunity.com/profiles/${account.steamId}/inventory/",
        )
        return SellResult(answer.flag("success"), answer.flag("requires_confirmation") || answer.flag("needs_mobile_confirmation"), answer.str("message"))
    }

    fun removeListing(account: Account, listingId: String) {
        web.postJson(account, "/market/removelisting/$listingId", emptyList(), referer = "https://steamcommunity.com/market/")
    }

    private fun myListings(account: Account, key: String): List<MarketListing> {
        val rows = mutableListOf<JsonObject>()
        var start = 0
        do {
            val answer = web.getJson(account, "/market/mylistings", mapOf("norender" to "1", "start" to start.toString(), "count" to "100"))
            val page = (answer[key] as? JsonArray).orEmpty().mapNotNull { it.obj() }
            rows += page
            start += 100
        } while (page.size >= 100)
        return rows.map { listing ->
            val asset = listing["asset"].obj()
            val receives = listing.num("original_price") ?: listing.num("price") ?: 0L
            MarketListing(
                listingId = listing.str("listingid").orEmpty(),
                appId = asset?.num("appid")?.toInt() ?: 0,
                contextId = asset?.str("contextid").orEmpty(),
                assetId = asset?.str("id").orEmpty(),
                marketHashName = asset?.str("market_hash_name").orEmpty(),
                name = asset?.str("name").orEmpty(),
                iconUrl = asset?.str("icon_url")?.let { "https://community.cloudflare.steamstatic.com/economy/image/$it" }.orEmpty(),
                sellerReceives = receives.toInt(),
                fee = (listing.num("fee") ?: 0L).toInt(),
                createdAt = listing.num("time_created") ?: 0L,
                isActive = key == "listings",
            )
        }
    }

    private fun publicJson(path: String, params: Map<String, String>): JsonObject? = runCatching {
        val url = okhttp3.HttpUrl.Builder().scheme("https").host("steamcommunity.com").encodedPath(path)
            .apply { params.forEach { (k, v) -> addQueryParameter(k, v) } }.build()
        steam.SteamHttp.instance.newCall(okhttp3.Request.Builder().url(url).build()).execute().use { response ->
            SteamCommunityWeb.JSON.parseToJsonElement(response.body?.string().orEmpty()).jsonObject
        }
    }.getOrNull()

    /** The JSON object a page script assigns to `var [name] = {...};`. */
    private fun pageObject(page: String, name: String): JsonObject? {
        val start = page.indexOf("var $name = ").takeIf { it >= 0 } ?: return null
        val json = page.substring(start + name.length + 7).substringBefore(";\n").trim().removeSuffix(";")
        return runCatching { SteamCommunityWeb.JSON.parseToJsonElement(json).jsonObject }.getOrNull()
    }
}
