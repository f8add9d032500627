package steam.workshop

/**
 * What to search for.
 */
public data class WorkshopQuery(
    val text: String = "",
    val sort: ItemUpdateStatus = ItemUpdateStatus.POPULAR,
    val days: Int = 7,
    val tags: Set<String> = emptySet(),
    val subscribedOnly: Boolean = false,
    val updatedOnly: Boolean = false,
) {
    /** The tag filters chosen. */
    val filters: Set<String> get() = tags

    /** Any filter narrows the list: a search text, tags, or only updated items. */
    fun hasFilter(): Boolean = text.isNotBlank() || tags.isNotEmpty() || updatedOnly
}
