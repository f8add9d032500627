/*
 * Identical items grouped together, with the amount held by each asset ID.
 */
package steam.inventory

data class SteamInventoryItemStack(
    val item: SteamInventoryItem,
    val assetIds: List<String>,
    val assetAmounts: Map<String, Int>,
) {
    /**
     * Negative amounts count as zero, and the sum is capped at Int.MAX_VALUE instead of
     * overflowing.
     */
    val totalAmount: Int
        get() = assetAmounts.values.sumOf { it.coerceAtLeast(0).toLong() }.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
}
