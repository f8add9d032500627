/*
 * Immutable record pairing an item's id, type and title with a reason string.
 */
package app.vault2

internal data class FailedItem(
    val id: Long,
    val type: String,
    val title: String,
    val reason: String,
)
