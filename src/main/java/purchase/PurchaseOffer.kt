package purchase

import kotlinx.serialization.Serializable

/**
 * One way to buy a store game: the package (subid) with its final price in cents of [currency]
 * (null when the store shows none), whether it is free, and whether the account owns it already.
 */
@Serializable
data class PurchaseOffer(
    val packageId: Int,
    val title: String = "",
    val finalPriceCents: Long? = null,
    val currency: String = "",
    val isFree: Boolean = false,
    val isOwned: Boolean = false,
)

/** The package and bundle the user picked on a store game page; null when none is picked. */
@Serializable
data class PurchaseSelection(
    val packageId: Int? = null,
    val bundleId: Int? = null,
)
