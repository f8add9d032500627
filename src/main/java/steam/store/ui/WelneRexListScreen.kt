package steam.store.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import app.model.filter.ListTab
import app.model.filter.SteamCartItem
import steam.store.domain.SteamWishlistItem

/**
 * The store's cart screen: a top bar (back; checkout on the cart tab, reload on the wishlist tab),
 * the cart / wishlist tab selector with each list's count, and the selected tab's list. A cart
 * line's remove button reports its id, a long press hands over the line (to pick a gift
 * recipient); a wishlist game reports its app id.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SteamNativeCartScreen(
    cartItems: List<SteamCartItem>,
    wishlistItems: List<SteamWishlistItem>,
    tab: ListTab,
    isWishlistLoading: Boolean,
    isRefreshing: Boolean,
    error: String?,
    onTabSelect: (ListTab) -> Unit,
    onBack: () -> Unit,
    onItemClick: (Int) -> Unit,
    onItemSelect: (SteamCartItem) -> Unit,
    onWishlistItemClick: (Int) -> Unit,
    onCheckout: () -> Unit,
    onRefreshWishlist: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.store_cart_title)) },
                navigationIcon = { CartScreenContentLambda(onBack).renderScreenContent() },
                actions = { TopAppBarContent(tab, cartItems, onCheckout, onRefreshWishlist, isWishlistLoading).renderTopBarActions(this) },
            )
        },
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            SingleChoiceSegmentedButtonRow(modifier = Modifier.fillMaxWidth().padding(horizontal = WelneRexDimens.INSTANCE.largeSpacing.dp)) {
                TabSelectorRow(tab, onTabSelect, cartItems, wishlistItems).renderTabSelector(this)
            }
            AnimatedContent(targetState = tab, label = "cartTab") { shown ->
                TabContentLambda(
                    cartItems, onItemClick, onItemSelect, wishlistItems, isWishlistLoading, isRefreshing, error,
                    onRefreshWishlist, onWishlistItemClick, 0.dp,
                ).renderTabContent(this, shown)
            }
        }
    }
}

/** The cart tab: its lines, or a note that it is empty. */
@Composable
internal fun cartContent(
    cartItems: List<SteamCartItem>,
    onItemClick: (Int) -> Unit,
    onItemSelect: (SteamCartItem) -> Unit,
) {
    if (cartItems.isEmpty()) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(stringResource(R.string.store_cart_empty), color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        return
    }
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(WelneRexDimens.INSTANCE.largeSpacing.dp),
        verticalArrangement = Arrangement.spacedBy(WelneRexDimens.INSTANCE.tinySpacing.dp),
    ) {
        items(
            count = cartItems.size,
            key = IndexedCartFunction(CartKeyFunction, cartItems).let { keyOf -> { index: Int -> keyOf(index) ?: index } },
            contentType = CartTouchFunction(cartItems),
        ) { index ->
            CartItemsLazyItem(cartItems, onItemClick, onItemSelect).renderCartItem(this, index)
        }
    }
}

/** One cart line: its title, the friend it is a gift for, its price, and a remove button ([onClick]). */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun cartItemCard(item: SteamCartItem, onClick: () -> Unit, onLongClick: () -> Unit) {
    Card(modifier = Modifier.fillMaxWidth().combinedClickable(onClick = {}, onLongClick = onLongClick)) {
        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            Column(modifier = Modifier.weight(1f)) {
                Text(item.title.ifBlank { item.id.toString() }, fontWeight = FontWeight.SemiBold, maxLines = 2, overflow = TextOverflow.Ellipsis)
                item.giftRecipientSteamId?.let { recipient ->
                    Text(stringResource(R.string.store_cart_gift_for, recipient), style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }
            if (item.price.isNotBlank()) Text(item.price, style = MaterialTheme.typography.bodyMedium)
            IconButton(onClick = onClick) { Icon(Icons.Default.Delete, stringResource(R.string.store_cart_remove)) }
        }
    }
}
