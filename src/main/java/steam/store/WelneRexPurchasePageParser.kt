/*
 * Parses store page HTML into the offered package ids, popular tags, bundles and wallet country;
 * the bundle and region parsers receive the raw HTML, not the Jsoup document.
 */
package steam.store

import app.steamtools.parser.BundleParser
import org.jsoup.Jsoup

object WelneRexPurchasePageParser {
    fun parsePurchasePage(html: String): WelneRexPurchasePage {
        val document = Jsoup.parse(html)
        // Subid inputs inside bundle wrappers are skipped; non-numeric or non-positive values are
        // dropped, and duplicates merge in the set.
        val visiblePackageIds = document
            .select(".game_area_purchase_game_wrapper:not([data-ds-bundleid]) input[name=subid]")
            .mapNotNull { input -> input.attr("value").toIntOrNull() }
            .filter { it > 0 }
            .toSet()
        val tags = document
            .select(".glance_tags.popular_tags a.app_tag, .popular_tags a.app_tag")
            .map { it.text().trim() }
            .filter { it.isNotBlank() }
            .toList()
        val bundles = BundleParser.parseBundles(html)
        return WelneRexPurchasePage(
            visiblePackageIds = visiblePackageIds,
            tags = tags,
            bundles = bundles,
            walletCountry = steam.store2.WelneRexRegionParser.findCountryCode(html),
        )
    }
}
