/*
 * Turns the store search response into free-game candidates. It pulls the `results_html` string
 * out of the JSON payload and parses it with Jsoup. It keeps only rows with a positive app id
 * whose final price is zero and that are either fully discounted or match the free-text pattern.
 * Duplicate app ids keep their first row.
 */
package freebie

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.jsoup.Jsoup
import org.jsoup.nodes.Element

internal object SearchResultParser {
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * Matching ignores case. It applies to the row's whole visible text.
     */
    private val freebiePattern = Regex("""free\s+weekend|play\s+for\s+free|免费周末|免费畅玩""", RegexOption.IGNORE_CASE)

    fun parseResults(payload: String): List<SteamFreebieCandidate> {
        // Non-JSON input, a non-object root, or a missing or non-primitive `results_html` all
        // collapse to an empty string.
        val html = runCatching {
            json.parseToJsonElement(payload).jsonObject["results_html"]?.jsonPrimitive?.contentOrNull.orEmpty()
        }.getOrDefault("")
        if (html.isBlank()) return emptyList()
        // The base URI lets `absUrl` resolve relative `href` and `src` values.
        return Jsoup.parse(html, "https://store.steampowered.com")
            .select("a.search_result_row[data-ds-appid]")
            .mapNotNull(::parseSearchRow)
            .distinctBy(SteamFreebieCandidate::appId)
    }

    private fun parseSearchRow(row: Element): SteamFreebieCandidate? {
        // A missing, non-numeric, zero or negative app id drops the row.
        val appId = row.attr("data-ds-appid").toIntOrNull()?.takeIf { it > 0 } ?: return null
        val discountBlock = row.selectFirst(".search_price_discount_combined")
            ?: row.selectFirst(".discount_block") ?: return null
        // A row with no parsable `data-price-final` leaves this null. Because null is not 0, the
        // price check below rejects it.
        val finalPrice = discountBlock.attr("data-price-final").toIntOrNull()
            ?: row.selectFirst("[data-price-final]")?.attr("data-price-final")?.toIntOrNull()
        val blockDiscount = row.selectFirst(".discount_block")
        // If `data-discount` is absent, digits are taken from the percentage text, so "-100%"
        // gives 100. Otherwise the discount is 0.
        val discount = blockDiscount?.attr("data-discount")?.toIntOrNull()
            ?: blockDiscount?.selectFirst(".discount_pct")?.text()?.filter(Char::isDigit)?.toIntOrNull()
            ?: 0
        // Example: price 0, discount 0, and the text matches the pattern, so the row is kept.
        // Price 0, discount 50, and no match, so it is rejected.
        val freeText = freebiePattern.containsMatchIn(row.text())
        // Only rows that cost nothing and are either fully discounted or advertised as free
        if (finalPrice != 0 || (discount < 100 && !freeText)) return null
        val name = row.selectFirst(".title")?.text()?.trim().orEmpty()
        if (name.isBlank()) return null
        val imageUrl = row.selectFirst(".search_capsule img[src]")?.absUrl("src").orEmpty()
        // The query string is cut off. An empty link falls back to the canonical app URL.
        val storeUrl = row.absUrl("href").substringBefore('?').takeUnless { it.isBlank() }
            ?: "https://store.steampowered.com/app/$appId/"
        // The positional arguments after the URLs are the original price text, the final price
        // text, and the discount.
        return SteamFreebieCandidate(
            appId, name, imageUrl, storeUrl,
            row.selectFirst(".discount_original_price")?.text().orEmpty(),
            row.selectFirst(".discount_final_price")?.text().orEmpty(),
            discount,
        )
    }
}
