/*
 * Builds the top item of a store detail list: a column holding a header widget and a note beneath
 * it, spaced 10 dp apart and padded 12 dp horizontally. All state and callbacks come in through
 * the constructor, and the item keeps no state of its own. It derives only two flags, whether the
 * title is purchasable and whether the given offer can be bought, then hands everything to the
 * header.
 */
package steam.store.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import purchase.PurchaseOffer
import app.model.filter.SteamCartItem
import app.model.filter.WelneRexDetailUiState
import interest.SyncState

internal class HeaderItem(
    private val cartItem: SteamCartItem?,
    private val cartBusy: Boolean,
    private val detail: WelneRexDetailUiState,
    private val detailLoading: Boolean,
    private val priceOverride: PurchaseOffer?,
    private val owned: Boolean,
    private val installed: Boolean,
    private val library: String,
    private val hasDemo: Boolean,
    private val hasPreview: Boolean,
    private val streamAvailable: Boolean,
    private val stream: SyncState?,
    private val streamGame: String,
    private val onPrimary: (PurchaseOffer?) -> Unit,
    private val onSecondary: (PurchaseOffer?) -> Unit,
    private val onOpenTest: () -> Unit,
    private val onClearCart: () -> Unit,
    private val onDownload: () -> Unit,
    private val onStream: () -> Unit
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Column(
            modifier = Modifier.padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // A null isPurchasable counts as purchasable; only an explicit false turns it off.
            val purchasable = detail.isPurchasable != false
            // Without a known price, fall back to whether the game itself is free.
            val canBuy = priceOverride != null && !priceOverride.isOwned && !priceOverride.isFree &&
                (priceOverride.finalPriceCents?.let { it > 0 } ?: !detail.isFree)
            // Worked cases for canBuy: an offer priced at 0 cents is not buyable even for a paid
            // game, while an offer with no price is buyable when detail.isFree is false; a null,
            // owned or free offer is never buyable. Both click lambdas capture priceOverride, so
            // the callbacks receive the same offer the flags were computed from.
            WelneRexDetailHeader(
                cartItem,
                cartBusy,
                purchasable,
                detailLoading,
                canBuy,
                owned,
                installed,
                library,
                hasDemo,
                hasPreview,
                streamAvailable,
                stream,
                streamGame,
                { onPrimary(priceOverride) },
                { onSecondary(priceOverride) },
                onOpenTest,
                onClearCart,
                onDownload,
                onStream,
                Modifier.fillMaxWidth()
            )
            // The localized note sits below the header in the theme's onSurfaceVariant colour and
            // small body style.
            Text(
                stringResource(R.string.steam_store_detail_header_note),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
