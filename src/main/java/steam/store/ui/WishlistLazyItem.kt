/*
 * Renders the wishlist entry at a lazy-list index through wishlistItemCard and reports the entry's
 * id on click; there is no long-click action.
 */
package steam.store.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import steam.store.domain.SteamWishlistItem

/**
 * Content of a wishlist item in an indexed lazy list.
 */
class WishlistLazyItem(
    private val items: List<SteamWishlistItem>,
    private val onItemClick: (Int) -> Unit,
) {
    @Composable
    fun renderWishlistItem(scope: LazyItemScope, index: Int) {
        // An index outside items makes this lookup throw.
        val item = items[index]
        wishlistItemCard(
            item = item,
            onClick = { onItemClick(item.id) },
        )
    }
}
