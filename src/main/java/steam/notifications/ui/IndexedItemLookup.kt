/*
 * Turns a function of (index, item) into an index-only function by fetching items[index]; an index
 * outside the list throws.
 */
package steam.notifications.ui

import steam.gift.SteamGiftItem

class IndexedItemLookup(
    private val lookup: (Int, SteamGiftItem) -> Any,
    private val items: List<SteamGiftItem>
) : (Int) -> Any {
    fun itemAt(index: Int): Any = lookup(index, items[index])

    override fun invoke(index: Int): Any = itemAt(index)
}
