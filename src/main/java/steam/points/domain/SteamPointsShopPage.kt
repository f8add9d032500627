package steam.points.domain

import kotlinx.serialization.Serializable

/** Points Shop items of one category loaded so far; [cursor] asks for the next page (null: none). */
@Serializable
data class SteamPointsShopPage(
    val category: ShopCategory,
    val items: List<ShopItem> = emptyList(),
    val totalCount: Int = 0,
    val cursor: String? = null,
)
