/*
 * Defines Compose lambdas for the regional prices section: a Refresh icon, a Close icon and a
 * padded text item. As vals, each one is a single shared lambda that callers pass into slot
 * parameters. Strings are resolved only when a lambda runs, so it must be invoked during
 * composition.
 */
package steam.store.ui

import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R

/** Composable lambdas shared by the regional prices section. */
object RegionalPricesComposables {

    /**
     * The second argument is the content description, which accessibility services read aloud.
     */
    val RegionalPricesPrimaryIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Refresh, stringResource(R.string.regional_prices_primary_icon_description))
    }

    val RegionalPricesSecondaryIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Close, stringResource(R.string.regional_prices_secondary_icon_description))
    }

    /**
     * The LazyItemScope receiver means this fits only lazy list item content, such as the block
     * given to item.
     */
    val RegionalPricesItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.regional_prices_item_text),
            modifier = Modifier.padding(12.dp),
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
