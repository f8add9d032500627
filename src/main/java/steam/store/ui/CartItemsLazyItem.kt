/*
 * Renders the cart entry at a lazy-list index through cartItemCard; a click reports the entry's
 * id, and a long click hands over the whole entry.
 */
package steam.store.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.model.filter.SteamCartItem

/**
 * Content of a native cart item in an indexed lazy list.
 */
class CartItemsLazyItem(
    private val items: List<SteamCartItem>,
    private val onItemClick: (Int) -> Unit,
    private val onItemSelect: (SteamCartItem) -> Unit,
) {
    @Composable
    fun renderCartItem(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or this list lookup throws, so the list has to be sized
        // from the same items.
        val item = items[index]
        cartItemCard(
            item = item,
            onClick = { onItemClick(item.id) },
            onLongClick = { onItemSelect(item) },
        )
    }
}
