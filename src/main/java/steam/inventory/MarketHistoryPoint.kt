/*
 * Holds one market price history sample: label, price and optional volume.
 */
package steam.inventory

public data class MarketHistoryPoint(public val label: String, public val price: Double, public val volume: Int?) {
    override fun toString(): String = "SteamMarketHistoryPoint(label=$label, price=$price, volume=$volume)"
}
