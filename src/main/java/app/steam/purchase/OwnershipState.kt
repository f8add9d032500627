package app.steam.purchase

import kotlinx.serialization.Serializable

/** Whether the account owns a store app: itself, through Steam Family, not at all, or not known. */
@Serializable
enum class OwnershipState {
    OWNED,
    FAMILY_SHARED,
    NOT_OWNED,
    UNKNOWN,
}

/** The store's name for [OwnershipState]. */
typealias OwnershipStatus = OwnershipState
