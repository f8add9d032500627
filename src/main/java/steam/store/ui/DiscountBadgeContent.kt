/*
 * Shows a wishlist item's discount as a small bold label, padded 6dp sideways and 2dp vertically,
 * in the theme's labelSmall style.
 */
package steam.store.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import steam.store.domain.SteamWishlistItem

/**
 * Discount badge label of a wishlist item card.
 */
internal class DiscountBadgeContent(
    private val item: SteamWishlistItem,
) {
    @Composable
    fun renderDiscountBadge() {
        // The minus sign is added literally, so a discountPercent of 25 displays as -25%.
        val text = "-${item.discountPercent}%"
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}
