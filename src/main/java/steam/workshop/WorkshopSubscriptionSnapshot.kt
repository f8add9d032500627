/*
 * Pairs an ordered list of ids with PublishedFile entries keyed by id.
 */
package steam.workshop

data class WorkshopSubscriptionSnapshot(
    val ids: List<String>,
    val items: Map<String, PublishedFile>,
)
