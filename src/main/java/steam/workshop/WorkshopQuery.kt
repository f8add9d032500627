package steam.workshop

/**
 * What to search for.
 */
public data class WorkshopQuery(
    val search: String = "",
    val sort: ItemUpdateStatus = ItemUpdateStatus.POPULAR,
    val days: Int = 7,
    val tags: Set<String> = emptySet(),
    val subscribedOnly: Boolean = false,
)
