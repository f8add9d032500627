package app.steam.purchase

/** One package of a store app that can be bought; [price] in the currency's minor units. */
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
