/*
 * Provides four row-scoped composable content blocks, each created once as an object field and
 * reused. One pairs a refresh icon with a localized label, and the other three show only a
 * localized label each.
 */
package steam.trade.ui

import androidx.compose.material.icons.filled.Refresh
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R.string as AppStrings

/**
 * Composable lambdas from SteamTradeOffersContent.kt, held as singletons
 * so they keep a stable identity across recompositions.
 */
internal object TradeOffersComposables {
    /**
     * The 8 dp spacer keeps the icon from touching the text. The icon has no content description
     * because the label beside it already names the action for screen readers.
     */
    internal val lambda1: @Composable RowScope.() -> Unit = {
        Icon(imageVector = Icons.Default.Refresh, contentDescription = null)
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = stringResource(AppStrings.tradeOffersIconButtonLabel))
    }
    internal val lambda2: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(AppStrings.tradeOffersLeadingOutlinedButtonLabel))
    }
    internal val lambda3: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(AppStrings.tradeOffersFilledButtonLabel))
    }
    internal val lambda4: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(AppStrings.tradeOffersTrailingOutlinedButtonLabel))
    }
}
