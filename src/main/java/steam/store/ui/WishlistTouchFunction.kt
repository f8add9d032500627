package steam.store.ui

import steam.store.domain.SteamWishlistItem

/** Content type of wishlist items in an indexed lazy list: touches the item and returns none. */
class WishlistTouchFunction(
    private val items: List<SteamWishlistItem>,
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        // The read is discarded, but an out-of-range index still throws.
        items[index]
        return null
    }
}
