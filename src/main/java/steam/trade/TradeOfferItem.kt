/*
 * Describes one item in a trade offer: its app, context, asset, class and instance ids, amount,
 * display name, type, icon address, and tradable, marketable and missing flags. Equality and
 * hashing are written by hand over all twelve values, so two items match only when every value
 * matches, including the private ones.
 */
package steam.trade

class TradeOfferItem(
    private val appId: Int,
    private val contextId: String,
    private val assetId: String,
    private val classId: String,
    private val instanceId: String,
    val amount: Int,
    val name: String,
    val type: String,
    val iconUrl: String,
    private val tradable: Boolean,
    private val marketable: Boolean,
    private val missing: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TradeOfferItem) return false
        if (appId != other.appId) return false
        if (contextId != other.contextId) return false
        if (assetId != other.assetId) return false
        if (classId != other.classId) return false
        if (instanceId != other.instanceId) return false
        if (amount != other.amount) return false
        if (name != other.name) return false
        if (type != other.type) return false
        if (iconUrl != other.iconUrl) return false
        if (tradable != other.tradable) return false
        if (marketable != other.marketable) return false
        if (missing != other.missing) return false
        return true
    }

    override fun hashCode(): Int {
        // Each value is folded in constructor order as result = 31 * result + hash. If two items
        // differ only in amount, their hashes differ by 31^6 times the amount difference, wrapped
        // to Int range.
        var result = appId.hashCode()
        result = 31 * result + contextId.hashCode()
        result = 31 * result + assetId.hashCode()
        result = 31 * result + classId.hashCode()
        result = 31 * result + instanceId.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + iconUrl.hashCode()
        result = 31 * result + tradable.hashCode()
        result = 31 * result + marketable.hashCode()
        result = 31 * result + missing.hashCode()
        return result
    }

    /**
     * The text form prints all twelve values, private ones included, under the label
     * SteamTradeOfferItem.
     */
    override fun toString(): String =
        "SteamTradeOfferItem(appId=$appId, contextId=$contextId, assetId=$assetId, classId=$classId, instanceId=$instanceId, amount=$amount, name=$name, type=$type, iconUrl=$iconUrl, tradable=$tradable, marketable=$marketable, missing=$missing)"
}
