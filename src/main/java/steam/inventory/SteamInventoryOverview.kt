/*
 * The list of inventory games together with the wallet used when pricing.
 */
package steam.inventory

data class SteamInventoryOverview(
    val games: List<SteamInventoryGame>,
    val wallet: Wallet,
)
