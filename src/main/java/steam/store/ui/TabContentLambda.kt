/*
 * Picks the body of the cart screen for the selected tab. Cart items and their click and
 * long-click callbacks go to cartContent. Wishlist items, loading, refresh and error state, the
 * retry action and extra padding go to wishlistContent. Every input is fixed when the class is
 * built, so new data needs a new instance.
 */
package steam.store.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.model.filter.ListTab
import app.model.filter.SteamCartItem
import steam.store.domain.SteamWishlistItem

/**
 * Native cart tab content, switched by the selected tab.
 */
internal class TabContentLambda(
    private val cartItems: List<SteamCartItem>,
    private val onItemClick: (Int) -> Unit,
    private val onItemSelect: (SteamCartItem) -> Unit,
    private val wishlistItems: List<SteamWishlistItem>,
    private val isWishlistLoading: Boolean,
    private val isRefreshing: Boolean,
    private val error: String?,
    private val onRetryWithRefresh: () -> Unit,
    private val onWishlistItemClick: (Int) -> Unit,
    private val contentPadding: Dp,
) {
    @Composable
    fun renderTabContent(scope: AnimatedContentScope, state: ListTab) {
        when (state) {
            ListTab.CART -> {
                // The cart branch gets only items and callbacks, so the loading, refresh and error
                // flags have no effect on it.
                cartContent(
                    cartItems = cartItems,
                    onItemClick = onItemClick,
                    onItemSelect = onItemSelect,
                )
            }
            ListTab.WISHLIST -> {
                // The wishlist receives contentPadding plus WelneRexDimens.INSTANCE.largeSpacing
                // converted to dp, while the cart branch is passed no padding at all.
                wishlistContent(
                    wishlistItems = wishlistItems,
                    isWishlistLoading = isWishlistLoading,
                    isRefreshing = isRefreshing,
                    error = error,
                    onRetryWithRefresh = onRetryWithRefresh,
                    onItemClick = onWishlistItemClick,
                    contentPadding = contentPadding + WelneRexDimens.INSTANCE.largeSpacing.dp,
                )
            }
        }
    }
}
