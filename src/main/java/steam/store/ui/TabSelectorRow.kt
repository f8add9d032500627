/*
 * Builds one segmented button per ListTab entry in a single-choice segmented row and marks the one
 * equal to selectedTab as selected. Each label is a string resource formatted with the number of
 * items in that tab. A tap forwards the tab to onTabSelected through selectTab. The buttons split
 * the row width equally and are at least 52dp tall.
 */
package steam.store.ui

import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R.string as AppStrings
import app.model.filter.ListTab
import app.model.filter.SteamCartItem
import steam.store.domain.SteamWishlistItem

/**
 * Native cart tab selector, one segmented button per tab.
 */
internal class TabSelectorRow(
    private val selectedTab: ListTab,
    private val onTabSelected: (ListTab) -> Unit,
    private val cartItems: List<SteamCartItem>,
    private val wishlistItems: List<SteamWishlistItem>,
) {
    /**
     * Only forwards the tab; the highlighted button changes only once the caller rebuilds this
     * class with a new selectedTab.
     */
    private fun selectTab(tab: ListTab) {
        onTabSelected(tab)
    }

    @Composable
    fun renderTabSelector(scope: SingleChoiceSegmentedButtonRowScope) {
        // The row scope is what makes Modifier.weight available to the buttons.
        with(scope) {
            // The order of ListTab.entries sets the button order and the index that itemShape uses
            // to round the outer corners of the first and last buttons.
            ListTab.entries.forEachIndexed { index, tab ->
                val selected = selectedTab == tab
                SegmentedButton(
                    selected = selected,
                    onClick = { selectTab(tab) },
                    shape = SegmentedButtonDefaults.itemShape(
                        index = index,
                        count = ListTab.entries.size,
                    ),
                    modifier = Modifier
                        .weight(1f)
                        .heightIn(min = 52.dp),
                    label = {
                        val label = when (tab) {
                            // Each tab is paired with its label resource and count; with 3 cart
                            // items, the cart label is formatted with 3 and then cut to one line
                            // with an ellipsis.
                            ListTab.CART -> AppStrings.cartTabLabel to cartItems.size
                            ListTab.WISHLIST -> AppStrings.wishlistTabLabel to wishlistItems.size
                        }
                        Text(
                            stringResource(label.first, label.second),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    },
                )
            }
        }
    }
}
