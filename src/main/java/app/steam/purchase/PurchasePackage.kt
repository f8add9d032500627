package app.steam.purchase

import kotlinx.serialization.Serializable

/** One package of a store app that can be bought; [price] in the currency's minor units. */
@Serializable
data class PurchasePackage(
    val id: Int,
    val name: String = "",
    val description: String = "",
    val imageUrl: String = "",
    val price: Long = 0L,
    val discountPercent: Int = 0,
    val isFree: Boolean = false,
    val isUnavailable: Boolean = false,
)
