package steam.viewmodel

import app.account.Account
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import steam.BrabeLorApi
import steam.trade.OfferAction
import steam.trade.SteamTradeOffer
import steam.trade.TradeOfferActionResult
import steam.trade.TradeOfferItem

/**
 * The active trade offers of an account (IEconService/GetTradeOffers) and the answers to them:
 * accepting, declining and cancelling go through steamcommunity.com (an accepted offer may then
 * wait on a mobile confirmation).
 */
class SteamTradeRepository(
    private val api: BrabeLorApi = BrabeLorApi(),
    private val web: SteamCommunityWeb = SteamCommunityWeb(),
) {
    fun offers(account: Account, language: String): List<SteamTradeOffer> {
        val token = requireNotNull(account.accessToken?.takeIf { it.isNotBlank() }) { "Steam access token required" }
        val response = api.get(
            "/IEconService/GetTradeOffers/v1/",
            mapOf("get_received_offers" to "1", "get_sent_offers" to "1", "active_only" to "1", "get_descriptions" to "1", "language" to language),
            token,
        )["response"].obj() ?: return emptyList()
        val descriptions = (response["descriptions"] as? JsonArray).orEmpty().mapNotNull { it.obj() }
            .associateBy { "${it.str("appid")}_${it.str("classid")}_${it.str("instanceid") ?: "0"}" }
        fun items(offer: JsonObject, key: String) = (offer[key] as? JsonArray).orEmpty().mapNotNull { it.obj() }.map { item ->
            val description = descriptions["${item.str("appid")}_${item.str("classid")}_${item.str("instanceid") ?: "0"}"]
            TradeOfferItem(
                appId = item.num("appid")?.toInt() ?: 0,
                contextId = item.str("contextid").orEmpty(),
                assetId = item.str("assetid").orEmpty(),
                classId = item.str("classid").orEmpty(),
                instanceId = item.str("instanceid") ?: "0",
                amount = item.num("amount")?.toInt() ?: 1,
                name = description?.str("name").orEmpty(),
                type = description?.str("type").orEmpty(),
                iconUrl = description?.str("icon_url")?.let { "https://community.cloudflare.steamstatic.com/economy/image/$it" }.orEmpty(),
                tradable = description?.flag("tradable") ?: false,
                marketable = description?.flag("marketable") ?: false,
                missing = item.flag("missing"),
            )
        }
        fun offers(key: String, incoming: Boolean) = (response[key] as? JsonArray).orEmpty().mapNotNull { it.obj() }
            .filter { it.num("trade_offer_state") == 2L }
            .map { offer ->
                SteamTradeOffer(
                    offerId = offer.str("tradeofferid").orEmpty(),
                    partnerSteamId = ((offer.num("accountid_other") ?: 0L) + 76561197960265728L).toString(),
                    itemsToGive = items(offer, "items_to_give"),
                    itemsToReceive = items(offer, "items_to_receive"),
                    message = offer.str("message").orEmpty(),
                    isIncoming = incoming,
                )
            }
        return offers("trade_offers_received", true) + offers("trade_offers_sent", false)
    }

    fun respond(account: Account, offer: SteamTradeOffer, action: OfferAction): TradeOfferActionResult {
        if (action == OfferAction.ACCEPT) {
            val answer = web.postJson(
                account,
                "/tradeoffer/${offer.id()}/accept",
                listOf("serverid" to "1", "tradeofferid" to offer.id(), "partner" to offer.partnerSteamId, "captcha" to ""),
                referer = "https://steamcommunity.com/tradeoffer/${offer.id()}/",
            )
            val error = answer.str("strError")
            return TradeOfferActionResult(
                success = error == null,
                requiresMobileConfirmation = answer.flag("needs_mobile_confirmation"),
                requiresEmailConfirmation = answer.flag("needs_email_confirmation"),
                tradeId = answer.str("tradeid"),
                message = error,
            )
        }
        web.postJson(account, "/tradeoffer/${offer.id()}/${if (action == OfferAction.CANCEL) "cancel" else "decline"}", emptyList())
        return TradeOfferActionResult(true, false, false, null, null)
    }
}
