package steam.store.ui

import app.model.filter.SteamCartItem

/** Key lookup by index for cart items in an indexed lazy list. */
class IndexedCartFunction(
    private val content: (Int, SteamCartItem) -> Any?,
    private val items: List<SteamCartItem>,
) : (Int) -> Any? {
    /**
     * An index outside items throws, so items must match the lazy list count.
     */
    override operator fun invoke(index: Int): Any? = content(index, items[index])
}
