/*
 * Holds one market listing's asset identity, display data, seller proceeds, fee, creation time and
 * active flag.
 */
package steam.inventory

public data class MarketListing(
    public val listingId: String,
    public val appId: Int,
    public val contextId: String,
    public val assetId: String,
    public val marketHashName: String,
    public val name: String,
    public val iconUrl: String,
    public val sellerReceives: Int,
    public val fee: Int,
    public val createdAt: Long,
    public val isActive: Boolean,
) {
    /**
     * Computed on each read, so sellerReceives 100 and fee 15 give 115; not a constructor
     * property, so equals ignores it.
     */
    public val totalPrice: Int get() = sellerReceives + fee

    override fun toString(): String =
        "SteamMarketListing(listingId=$listingId, appId=$appId, contextId=$contextId, assetId=$assetId" +
            ", marketHashName=$marketHashName, name=$name, iconUrl=$iconUrl, sellerReceives=$sellerReceives, fee=$fee" +
            ", createdAt=$createdAt, active=$isActive)"
}
