/*
 * Holds a string-keyed map of units per CNY along with its fetch time.
 */
package steam.library

data class SteamCnyExchangeRates(
    val unitsPerCny: Map<String, Double>,
    val fetchedAt: Long
)
