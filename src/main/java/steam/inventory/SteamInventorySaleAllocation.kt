/*
 * The number of units to sell from one particular asset.
 */
package steam.inventory

data class SteamInventorySaleAllocation(
    val assetId: String,
    val amount: Int,
)
