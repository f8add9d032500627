package app.model.filter

import kotlinx.serialization.Serializable

/**
 * One line of the store cart: the item id, its name and price text as the cart shows them, and the
 * friend the item goes to as a gift (null when bought for the account itself).
 */
@Serializable
data class SteamCartItem(
    val id: Int,
    val title: String = "",
    val price: String = "",
    val giftRecipientSteamId: String? = null,
)
