package steam.store.ui

import steam.store.domain.SteamWishlistItem

/** Key lookup by index for wishlist items in an indexed lazy list. */
class IndexedWishlistFunction(
    private val content: (Int, SteamWishlistItem) -> Any?,
    private val items: List<SteamWishlistItem>,
) : (Int) -> Any? {
    /**
     * An index outside items throws, so items must match the lazy list count.
     */
    override operator fun invoke(index: Int): Any? = content(index, items[index])
}
