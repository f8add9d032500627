/*
 * Store listing fields for one app, which SteamFreebieHtmlParser.parse merges with page HTML into
 * a Freebie.
 */
package freebie

data class SteamFreebieCandidate(
    val appId: Int,
    val name: String,
    val imageUrl: String,
    val storeUrl: String,
    val originalPriceText: String,
    val finalPriceText: String,
    val discountPercent: Int,
)
