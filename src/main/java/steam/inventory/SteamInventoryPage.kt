/*
 * One page of inventory items, with a cursor and a flag saying whether more pages follow.
 */
package steam.inventory

data class SteamInventoryPage(
    val items: List<SteamInventoryItem>,
    val lastAssetId: String?,
    val hasMore: Boolean,
    val totalCount: Int,
)
