package steam.notifications.ui

import steam.gift.SteamGiftItem

class ListItemNullKey(
    private val items: List<SteamGiftItem>
) : (Int) -> Any? {
    // The item is read only for the index check; the result is always null.
    fun nullKeyAt(index: Int): Any? {
        // An out-of-range index throws here; any valid index yields null.
        items[index]
        return null
    }

    override fun invoke(index: Int): Any? = nullKeyAt(index)
}
