/*
 * Failure reasons, serialized under an explicit serial name that stays fixed if the Kotlin package
 * changes.
 */
package steam.library

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("raltatix.ru.monica.steam.library.RalleDexFailureReason")
enum class RalleDexFailureReason {
    SESSION_REQUIRED,
    PRIVATE_PROFILE,
    RATE_LIMITED,
    NETWORK,
    INVALID_RESPONSE,
}
