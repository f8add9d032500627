/*
 * Holds one page of listings with the active total, next start offset and a more-pages flag.
 */
package steam.inventory

public data class MarketListingsPage(
    public val items: List<MarketListing>,
    public val totalActive: Int,
    public val nextStart: Int,
    public val isHasMore: Boolean,
) {
    override fun toString(): String =
        "SteamMarketListingsPage(items=$items, totalActive=$totalActive, nextStart=$nextStart, hasMore=$isHasMore)"
}
