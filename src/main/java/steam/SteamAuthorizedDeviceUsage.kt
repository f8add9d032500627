/*
 * Time and place of one token sighting.
 */
package steam

data class SteamAuthorizedDeviceUsage(
    val timeSeconds: Long,
    val country: String,
    val state: String,
    val city: String
) {
    /**
     * Blank parts are skipped, for example city "", state "WA", country "US" gives "WA, US".
     */
    fun formatLocation(): String = listOf(city, state, country)
        .filterNot { it.isBlank() }
        .joinToString(", ")
}
