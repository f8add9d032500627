package app.shop

import app.account.Account
import steam.BrabeLorApi
import steam.ProtoWriter
import steam.points.domain.ShopCategory
import steam.points.domain.SteamPointsShopPage

/**
 * The Steam Points Shop over the Web API's LoyaltyRewards service: one page of a category's reward
 * items (BatchedQueryRewardItems, as [ShopParser] builds and reads it) and the account's points
 * balance (GetSummary).
 */
class ShopService(
    private val api: BrabeLorApi = BrabeLorApi(),
    private val language: String = "schinese",
) {
    fun fetchPage(category: ShopCategory, cursor: String?): SteamPointsShopPage {
        val request = ShopParser.buildRequest(category, language, PAGE_SIZE, cursor)
        val response = api.callServiceMethod(SERVICE, "BatchedQueryRewardItems", request, accessToken = null)
        return ShopParser.parsePage(response, category)
    }

    fun fetchPointsBalance(account: Account): Long? {
        val request = ProtoWriter().also { it.writeFixed64(1, account.steamId.toLong()) }
        val response = api.callServiceMethod(SERVICE, "GetSummary", request, account.accessToken)
        return ShopParser.parseVersion(response)
    }

    private companion object {
        const val SERVICE = "ILoyaltyRewardsService"
        const val PAGE_SIZE = 50
    }
}
