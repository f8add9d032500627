package freebie2

import kotlinx.serialization.Serializable

/** How a free game can be added: a free-licence form, the official checkout, or neither. */
@Serializable
enum class FreebieLicenseSource {
    FREE_LICENSE,
    OFFICIAL_CHECKOUT,
    NONE,
}
