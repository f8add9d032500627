/*
 * Builds the query-parameter map for a store browse request, reads price stops from a page's
 * rgPriceStopData block, and picks priced items near a target price. buildQueryParams puts the
 * fixed paging keys, then one key for the browse filter, then the price-filter pairs, so later
 * puts replace earlier ones. sortByWishlistAndPrice uses addTenPercent for the upper edge of its
 * price window.
 */
package ce

import app.model.filter.BrowseFilter
import app.model.filter.WelneRexItem
import filters.PriceFilterState

private val stopDataPattern = Regex(
    pattern = """rgPriceStopData\s*=\s*(\[[\s\S]*?])\s*;""",
    option = RegexOption.IGNORE_CASE,
)

private val pricePattern = Regex(
    pattern = "\"price\"\\s*:\\s*(\\d+)",
    option = RegexOption.IGNORE_CASE,
)

fun buildQueryParams(
    filter: BrowseFilter,
    filters: PriceFilterState,
    start: Int,
    count: Int,
    language: String,
    queryText: String = "",
): Map<String, String> =
    buildMap {
        val trimmedQuery = queryText.trim()
        put("query", trimmedQuery)
        if (trimmedQuery.isNotEmpty()) {
            put("term", trimmedQuery)
        }
        // A negative start becomes 0, and count is clamped, so 0 becomes 1 and 120 becomes 50.
        put("start", start.coerceAtLeast(0).toString())
        put("count", count.coerceIn(1, 50).toString())
        put("dynamic_data", "")
        put("force_infinite", "1")
        put("infinite", "1")
        put("l", language)
        put("category1", "998")

        when (filter) {
            BrowseFilter.ALL -> Unit
            BrowseFilter.SPECIALS -> put("specials", "1")
            BrowseFilter.NEW_RELEASES -> put("sort_by", "Released_DESC")
            BrowseFilter.TOP_SELLERS -> put("filter", "topsellers")
            BrowseFilter.COMING_SOON -> put("filter", "comingsoon")
            BrowseFilter.FREE -> put("maxprice", "free")
        }

        // Any price-filter key that is already present, such as "filter", replaces the earlier
        // value.
        filters.toQueryParams().forEach { (key, value) ->
            // The free filter already sets its own price limit
            if (filter == BrowseFilter.FREE && key == "maxprice") {
                return@forEach
            }
            put(key, value)
        }
    }

/**
 * The multiply is done in Long so that large prices don't overflow, and integer division
 * truncates: 999 gives 1098.
 */
fun addTenPercent(price: Int): Int = ((price.toLong() * 110L) / 100L).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()

// Extracts the positive, distinct price stops from the page's rgPriceStopData block, in ascending order
fun parseStopPrices(html: String): List<Int> {
    // The lazy group stops at the first "];" after the assignment, and a page without the block
    // gives an empty list.
    val dataBlock = stopDataPattern.find(html)?.groupValues?.getOrNull(1) ?: return emptyList()
    return pricePattern.findAll(dataBlock)
        .mapNotNull { match -> match.groupValues.getOrNull(1)?.toIntOrNull() }
        .filter { value -> value > 0 }
        .distinct()
        .sorted()
        .toList()
}

fun sortByWishlistAndPrice(
    items: List<WelneRexItem>,
    price: Int,
    wishlistAppIds: Set<Int>,
    limit: Int,
): List<WelneRexItem> {
    if (price <= 0 || limit <= 0) return emptyList()
    val maxPrice = addTenPercent(price)
    // Items with a null price or a price outside price..110% of price are dropped, so a price of
    // 1000 keeps 1000..1100.
    val filtered = items.asSequence().filter { item -> item.price?.let { value -> value in price..maxPrice } == true }
    val ordered = filtered.sortedWith(
        compareBy<WelneRexItem> { item -> if (item.appId in wishlistAppIds) 0 else 1 }
            .thenBy { item -> (item.price ?: Int.MAX_VALUE) - price }
            .thenByDescending { item -> item.score }
            .thenBy { item -> item.name },
    )
    return ordered.take(limit).toList()
}

/**
 * Returns the smallest positive stop whose value times 100 reaches price, so stops [5, 20] with
 * price 1200 give 20. It returns null when no stop qualifies or when price isn't positive.
 */
fun findMajorStop(stopsMajor: List<Int>, price: Int): Int? {
    if (price <= 0) return null
    return stopsMajor.asSequence()
        .filter { value -> value > 0 }
        .distinct()
        .sorted()
        .firstOrNull { value -> value * 100L >= price.toLong() }
}
