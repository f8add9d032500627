/*
 * Serializable set of four cloud status values, encoded by name.
 */
package ralledex

import kotlinx.serialization.Serializable

@Serializable
enum class RalleDexCloudStatus {
    UNKNOWN,
    NOT_SUPPORTED,
    EMPTY,
    AVAILABLE
}
