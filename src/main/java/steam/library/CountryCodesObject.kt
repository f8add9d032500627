package steam.library

/** The country and currency helpers of [resolveCountryCode], for callers that reach them through an object. */
object CountryCodes {
    fun resolveCountryCode(configuredCountryCode: String?, steamCountryCode: String?, trackingCountryCode: String?): String =
        steam.library.resolveCountryCode(configuredCountryCode, steamCountryCode, trackingCountryCode)

    fun resolveCurrencyCode(snapshot: InventorySnapshot?): String = steam.library.resolveCurrencyCode(snapshot)

    fun currencyForCountry(countryCode: String): String = steam.library.currencyForCountry(countryCode)
}
