package steam.store.ui

import app.model.filter.SteamCartItem

/** Content type of cart items in an indexed lazy list: touches the item and returns none. */
class CartTouchFunction(
    private val items: List<SteamCartItem>,
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        // The read is discarded, but an out-of-range index still throws.
        items[index]
        return null
    }
}
