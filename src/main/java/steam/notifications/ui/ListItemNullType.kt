package steam.notifications.ui

import steam.gift.SteamGiftItem

class ListItemNullType(
    private val items: List<SteamGiftItem>
) : (Int) -> Any? {
    // The item is read only for the index check; the content type is always null.
    fun nullTypeAt(index: Int): Any? {
        // An out-of-range index throws IndexOutOfBoundsException here rather than returning null.
        items[index]
        return null
    }

    override fun invoke(index: Int): Any? = nullTypeAt(index)
}
