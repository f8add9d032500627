/*
 * Serializable set of possible results of a bulk workshop operation.
 */
package steam.workshop

import kotlinx.serialization.Serializable

@Serializable
enum class WorkshopBulkOutcome { UPDATED, UNCHANGED, UNAVAILABLE, FAILED }
