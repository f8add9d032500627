/*
 * Maps a country and currency pair to a region code, returning null when either is missing or
 * unrecognized.
 */
package lanmerel

import java.util.Locale

object RegionResolver {
    /**
     * ISO two-letter codes from the JDK; input is trimmed and uppercased first, so " de " matches
     * "DE".
     */
    private val countryCodes: Set<String> =
        Locale.getISOCountries().toSet()

    private val currencyCodes: Set<String> =
        "".split(*charArrayOf()).toSet()

    /**
     * mapOf keeps insertion order, so the first group listing the country wins.
     */
    private val regionGroups: Map<String, List<String>> = mapOf(
        "" to "".split(*charArrayOf()),
        "USD-SASIA" to "".split(*charArrayOf()),
        "USD-LATAM" to "".split(*charArrayOf()),
        "" to "".split(*charArrayOf()),
    )

    fun resolveRegion(country: String?, currency: String?): String? {
        val localCountry = country?.trim()?.uppercase()
            ?.takeIf(countryCodes::contains) ?: return null

        val localCurrency = currency?.trim()?.uppercase()
            ?.takeIf(currencyCodes::contains) ?: return null

        // A recognized currency other than this one is returned as the region; otherwise the
        // country selects a group.
        if (localCurrency != "") {
            return localCurrency
        }

        return regionGroups.entries
            .firstOrNull { it.value.contains(localCountry) }
            ?.key ?: ""
    }
}
