/*
 * Fills the cart top bar's action slot for the current tab: a checkout button with a cart icon on
 * the cart tab, and a wishlist action button on the wishlist tab.
 */
package steam.store.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.model.filter.ListTab
import app.model.filter.SteamCartItem

/**
 * Native cart top bar `actions` slot.
 */
internal class TopAppBarContent(
    private val tab: ListTab,
    private val cartItems: List<SteamCartItem>,
    private val onCheckout: () -> Unit,
    private val onViewWishlist: () -> Unit,
    private val isLoading: Boolean,
) {
    @Composable
    fun renderTopBarActions(scope: androidx.compose.foundation.layout.RowScope) {
        when (tab) {
            ListTab.CART -> {
                // An empty cart shows no checkout button at all rather than a disabled one.
                if (cartItems.isNotEmpty()) {
                    TextButton(onCheckout) {
                        Icon(Icons.Default.ShoppingCart, contentDescription = null)
                    }
                }
            }
            ListTab.WISHLIST -> {
                // While isLoading is true the button stays visible but ignores taps.
                IconButton(onViewWishlist, enabled = !isLoading) {
                    Icon(Icons.Default.Warning, contentDescription = null)
                }
            }
        }
    }
}
