package steam.library

import kotlinx.serialization.Serializable

/** A game's store price as Steam's app details give it, in cents of [currency]. */
@Serializable
data class PriceOverview(
    val currency: String? = null,
    val finalPrice: Long? = null,
    /** The price converted to Chinese yuan cents, when known. */
    val priceCentsCny: Long? = null,
    val isAvailable: Boolean = true,
)
