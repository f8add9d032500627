package steam.inventory

/** How the batch-sell sheet prices each item. */
enum class SellPriceMode {
    MANUAL,
    LOWEST_LISTING,
    MEDIAN,
    RECENT_HIGH,
    RECENT_LOW,
}
