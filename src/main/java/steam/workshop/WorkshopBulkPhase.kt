/*
 * Serializable set of phases a bulk workshop operation can be in.
 */
package steam.workshop

import kotlinx.serialization.Serializable

@Serializable
enum class WorkshopBulkPhase { CHECKING, ITEMS, VERIFYING }
