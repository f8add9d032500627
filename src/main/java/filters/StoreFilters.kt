package filters

import kotlinx.serialization.Serializable

/** One genre of the store's advanced filter: the tag id Steam searches by and its display name. */
@Serializable
data class FilterOption(
    val key: String,
    val label: String = key,
)

/** One user tag of the store's advanced filter: the tag id Steam searches by and its display name. */
@Serializable
data class TagOption(
    val key: String,
    val label: String = key,
)

/** The choices the advanced filter sheet offers, as loaded from the store search page: genres, tags and price stops (Steam's `maxprice` values). */
@Serializable
data class OptionSectionData(
    val options: List<FilterOption> = emptyList(),
    val tags: List<TagOption> = emptyList(),
    val priceStops: List<Int> = emptyList(),
)

/**
 * The advanced filter of a store browse list: a price limit (Steam's `maxprice` value, e.g. "free" or a
 * price stop; null for any price) and the picked genre and tag ids.
 */
@Serializable
data class PriceFilterState(
    val maxPrice: String? = null,
    val selectedGenres: Set<String> = emptySet(),
    val selectedTags: Set<String> = emptySet(),
) {
    /** The store search parameters of this filter: `maxprice` and `tags` (comma-joined ids), when set. */
    fun toQueryParams(): Map<String, String> = buildMap {
        maxPrice?.takeIf { it.isNotBlank() }?.let { put("maxprice", it) }
        val tags = selectedGenres + selectedTags
        if (tags.isNotEmpty()) put("tags", tags.joinToString(","))
    }
}
