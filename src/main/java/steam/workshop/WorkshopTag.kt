/*
 * Holds a tag value together with its display label and group.
 */
package steam.workshop

data class WorkshopTag(
    val value: String,
    val label: String,
    val group: String,
)
