package steam.inventory

import steam.SteamConfirmation

/** The token screen's name for an inventory stack. */
typealias InventoryItemStack = SteamInventoryItemStack

/** The view model's name for one line of a batch sale. */
typealias BatchSellEntry = SteamBatchSellEntry

/**
 * Splits [quantity] units of this stack over its assets, in asset order: each allocation sells as
 * much of one asset as is still needed.
 */
fun SteamInventoryItemStack.allocations(quantity: Int): List<SteamInventorySaleAllocation> {
    var left = quantity
    val result = mutableListOf<SteamInventorySaleAllocation>()
    for (assetId in assetIds) {
        if (left <= 0) break
        val amount = minOf(assetAmounts[assetId]?.coerceAtLeast(0) ?: 0, left)
        if (amount > 0) {
            result += SteamInventorySaleAllocation(assetId, amount)
            left -= amount
        }
    }
    return result
}

/** True for a mobile confirmation of a market listing (Steam confirmation type 3). */
fun matchesSale(confirmation: SteamConfirmation): Boolean =
    confirmation.type == "3" || confirmation.type.contains("market", ignoreCase = true)

/** Ids of the market-listing confirmations in [current] that were not in [before]. */
fun newConfirmationIds(before: Set<String>, current: List<SteamConfirmation>): List<String> =
    current.filter(::matchesSale).map { it.id }.filterNot(before::contains)
