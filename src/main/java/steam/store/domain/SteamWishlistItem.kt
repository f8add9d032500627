package steam.store.domain

import kotlinx.serialization.Serializable

/** A game on the account's Steam wishlist: its app id, title, picture, current price and discount. */
@Serializable
data class SteamWishlistItem(
    val id: Int,
    val title: String = "",
    val imageUrl: String = "",
    val price: String = "",
    val discountPercent: Int = 0,
)

/** Lazy list key of a wishlist row; the index keeps keys unique when an id repeats. */
fun steamWishlistLazyKey(index: Int, item: SteamWishlistItem): String = "wishlist:${item.id}:$index"
