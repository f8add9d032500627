package steam.inventory

/** The market's price overview of an item, as the market shows it (formatted, with currency). */
data class MarketPriceSummary(
    val lowest: String?,
    val median: String?,
    val volume: String?,
)

/** An item's price overview together with its recent sale history. */
data class MarketPriceQuote(
    val summary: MarketPriceSummary?,
    val history: List<MarketHistoryPoint> = emptyList(),
)

/**
 * What the sell sheet knows about an item's market: its price quote (null when it could not be
 * fetched) and the user's own listings of it.
 */
data class MarketPriceData(
    val price: MarketPriceQuote?,
    val listings: List<MarketListing> = emptyList(),
) {
    val summary: MarketPriceSummary? get() = price?.summary
    val history: List<MarketHistoryPoint> get() = price?.history.orEmpty()
}
