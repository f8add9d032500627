/*
 * Pulls a two-letter wallet country code out of store page HTML, uppercased, or null when no
 * pattern matches.
 */
package steam.store2

internal object WelneRexRegionParser {
    /**
     * The patterns are tried in list order, so a wallet_country value wins over any country_code
     * found elsewhere in the page.
     */
    private val walletCountryPatterns =
        listOf(
            Regex("""\"wallet_country\"\s*:\s*\"([A-Za-z]{2})\""""),
            Regex("""wallet_country\s*[=:]\s*['\"]([A-Za-z]{2})['\"]"""),
            Regex("""\"country_code\"\s*:\s*\"([A-Za-z]{2})\""""),
        )

    fun findCountryCode(html: String): String? =
        walletCountryPatterns
            .asSequence()
            .mapNotNull { pattern -> html.extractCountry(pattern) }
            .map(String::uppercase)
            .firstOrNull { it.length == 2 }

    private fun String.extractCountry(pattern: Regex): String? = pattern.find(this)?.groupValues?.getOrNull(1)
}
