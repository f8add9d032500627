/*
 * Index-only key function for a gift list: it reads items[index] and returns what lookup yields
 * for that index and item.
 */
package steam.notifications.ui

import steam.gift.SteamGiftItem

class IndexedKeyLookup(
    private val lookup: (Int, SteamGiftItem) -> Any,
    private val items: List<SteamGiftItem>
) : (Int) -> Any {
    fun itemKeyAt(index: Int): Any = lookup(index, items[index])

    override fun invoke(index: Int): Any = itemKeyAt(index)
}
