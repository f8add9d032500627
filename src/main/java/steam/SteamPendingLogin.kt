package steam

/**
 * A pending Steam login with the client, version and origin reported for it.
 */
data class SteamPendingLogin(
    val clientId: Long,
    val version: Int,
    val ip: String,
    val city: String,
    val country: String,
    val deviceName: String,
    val detectedAtMillis: Long = System.currentTimeMillis()
) {
    /**
     * Blank parts are dropped, so a blank city leaves just the country, and both blank give an
     * empty string.
     */
    val location: String
        get() = listOf(city, country)
            .filter { !it.isNullOrBlank() }
            .joinToString(", ")
}
