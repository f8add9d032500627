package steam.store.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.R
import steam.store.domain.SteamWishlistItem

/**
 * The wishlist tab of the native cart screen: the wishlisted games, a spinner while the first page
 * loads, a bar while it refreshes, and the failure with a retry button. A tap reports the game's
 * app id.
 */
@Composable
internal fun wishlistContent(
    wishlistItems: List<SteamWishlistItem>,
    isWishlistLoading: Boolean,
    isRefreshing: Boolean,
    error: String?,
    onRetryWithRefresh: () -> Unit,
    onItemClick: (Int) -> Unit,
    contentPadding: Dp,
) {
    when {
        isWishlistLoading && wishlistItems.isEmpty() -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        error != null && wishlistItems.isEmpty() -> Column(
            modifier = Modifier.fillMaxSize().padding(contentPadding),
            verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(error, color = MaterialTheme.colorScheme.error)
            Button(onClick = onRetryWithRefresh) { Text(stringResource(R.string.secondaryButtonLabel)) }
        }
        else -> Column(Modifier.fillMaxSize()) {
            if (isRefreshing) LinearProgressIndicator(Modifier.fillMaxWidth())
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(contentPadding),
                verticalArrangement = Arrangement.spacedBy(WelneRexDimens.INSTANCE.tinySpacing.dp),
            ) {
                items(
                    count = wishlistItems.size,
                    key = IndexedWishlistFunction(WishlistKeyFunction, wishlistItems).let { keyOf -> { index: Int -> keyOf(index) ?: index } },
                    contentType = WishlistTouchFunction(wishlistItems),
                ) { index ->
                    WishlistLazyItem(wishlistItems, onItemClick).renderWishlistItem(this, index)
                }
            }
        }
    }
}

/** One wishlisted game: its title, its price and, when it is on sale, the discount. */
@Composable
internal fun wishlistItemCard(item: SteamWishlistItem, onClick: () -> Unit) {
    Card(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(
                item.title.ifBlank { item.id.toString() },
                modifier = Modifier.weight(1f),
                fontWeight = FontWeight.SemiBold,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            if (item.discountPercent > 0) {
                Surface(shape = RoundedCornerShape(6.dp), color = MaterialTheme.colorScheme.primaryContainer) {
                    DiscountBadgeContent(item).renderDiscountBadge()
                }
            }
            if (item.price.isNotBlank()) Text(item.price, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
