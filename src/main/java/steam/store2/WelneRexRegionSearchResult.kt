/*
 * Pairs a country code, which may be null, with the found query items.
 */
package steam.store2

internal data class WelneRexRegionSearchResult(
    val countryCode: String?,
    val items: List<BrowseQueryItem>,
)
