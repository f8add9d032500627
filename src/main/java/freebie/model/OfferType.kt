package freebie.model

import kotlinx.serialization.Serializable

/** The purchase offer a freebie row carries; NONE when only the search row is known. */
@Serializable
enum class OfferType {
    NONE,
}
