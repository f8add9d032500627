/*
 * One game inventory context, with its display details and item count.
 */
package steam.inventory

data class SteamInventoryGame(
    val appId: Int,
    val contextId: String,
    val name: String,
    val contextName: String,
    val iconUrl: String,
    val itemCount: Int,
)
