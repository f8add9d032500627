/*
 * One item stack to list, with its receive price in cents and the number of units.
 */
package steam.inventory

data class SteamBatchSellEntry(
    val stack: SteamInventoryItemStack,
    val priceReceive: Int,
    val quantity: Int,
)
