/*
 * One page of workshop items; subscriptionIds defaults to every item's id.
 */
package steam.workshop

data class WorkshopBatch(
    val items: List<Item>,
    val page: Int,
    val hasMore: Boolean,
    val total: Int,
    val tags: List<WorkshopTag> = emptyList(),
    val subscriptionIds: List<String> = items.map { it.id },
)
