/*
 * Immutable snapshot of the shop screen, replaced whole through copy.
 */
package teldaza.shop

import steam.points.domain.ShopCategory
import steam.points.domain.ShopItem

data class TeldaZaShopUiState(
    val category: ShopCategory = ShopCategory.FEATURED,
    val items: List<ShopItem> = emptyList(),
    val totalCount: Int = 0,
    val nextCursor: String? = null,
    val pointsBalance: Long? = null,
    val signedIn: Boolean = false,
    val loading: Boolean = false,
    val loadingMore: Boolean = false,
    val fromCache: Boolean = false,
    val error: String? = null,
) {
    /**
     * True only with a non-blank cursor and fewer items than the total: cursor "x", 20 of 50 gives
     * true.
     */
    val canLoadMore: Boolean
        get() = !nextCursor.isNullOrBlank() && items.size < totalCount
}
