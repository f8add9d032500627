package steam.store.ui

import steam.store.domain.SteamWishlistItem
import steam.store.domain.steamWishlistLazyKey

/** Reference to [steamWishlistLazyKey], the lazy list key of wishlist items. */
internal object WishlistKeyFunction : (Int, SteamWishlistItem) -> String {
    /**
     * Index and item pass through unchanged, so keys depend only on steamWishlistLazyKey.
     */
    override operator fun invoke(index: Int, item: SteamWishlistItem): String = steamWishlistLazyKey(index, item)
}
