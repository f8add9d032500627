/*
 * Serializable record of one item's bulk outcome, with an error code that defaults to null.
 */
package steam.workshop

import kotlinx.serialization.Serializable

@Serializable
data class WorkshopBulkResult(
    val id: String,
    val title: String,
    val outcome: WorkshopBulkOutcome,
    val failure: ErrorCode? = null,
)
