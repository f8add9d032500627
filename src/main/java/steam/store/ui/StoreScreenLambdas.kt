/*
 * Holds ready-made composable content blocks for the Steam store screen as values of one object,
 * so callers pass slot content by reference instead of building a new lambda at each call site.
 * Plain lambdas fill generic slots such as titles, navigation icons and cards. Those with a
 * RowScope receiver fill row-based slots such as button content, and the LazyItemScope one fills a
 * lazy list item. Every visible label comes from string resources, and icons placed beside text
 * pass a null content description so accessibility services read only the text.
 */
package steam.store.ui

import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.OpenInNew
import androidx.compose.material.icons.filled.LabelImportant
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.LockOpen
import androidx.compose.material.icons.filled.Store
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Whatshot
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R.string as AppStrings
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width

/**
 * Composable lambda bodies shared by the Steam store screen.
 */
internal object StoreScreenLambdas {
    /**
     * Draws nothing; it fills a slot that requires content but should stay empty.
     */
    val emptyPlaceholderLambda: @Composable () -> Unit = {}

    /**
     * The tint follows the theme's onSurface color, so the icon changes with the color scheme
     * rather than taking the surrounding content color.
     */
    val tintedIconLambda: @Composable () -> Unit = {
        Icon(Icons.Default.Whatshot, contentDescription = null, modifier = Modifier.padding(8.dp), tint = MaterialTheme.colorScheme.onSurface)
    }

    val spacerPlaceholderLambda: @Composable () -> Unit = {}

    val cardRowLambda: @Composable () -> Unit = {
        Row(Modifier.padding(horizontal = 14.dp, vertical = 12.dp), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Default.Lock, contentDescription = null)
            // weight(1f) gives the text whatever width is left after the icon and the 10 dp gap,
            // so long text wraps instead of widening the row.
            Text(text = stringResource(AppStrings.cardRowText), modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodySmall)
        }
    }

    /**
     * The RowScope receiver matches button content slots, whose children are laid out in a row.
     */
    val textButtonLabelLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(AppStrings.textButtonLabel))
    }

    /**
     * Icon, 8 dp spacer, then label: the same icon-gap-text pattern that the following button
     * labels use.
     */
    val buttonIconLabelLambda: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Refresh, contentDescription = null)
        Spacer(modifier = Modifier.width(8.dp))
        Text(stringResource(AppStrings.secondaryButtonLabel))
    }

    val buttonLabelLambda: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.LockOpen, contentDescription = null)
        Spacer(modifier = Modifier.width(8.dp))
        Text(stringResource(AppStrings.primaryButtonLabel))
    }

    val outlinedButtonLabelLambda: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Store, contentDescription = null)
        Spacer(modifier = Modifier.width(8.dp))
        Text(stringResource(AppStrings.outlinedButtonLabel))
    }

    /**
     * Shows the same secondaryButtonLabel text as buttonIconLabelLambda, but without the icon.
     */
    val filledTonalTextLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(AppStrings.secondaryButtonLabel))
    }

    /**
     * Draws exactly the same icon and text as buttonLabelLambda.
     */
    val filledTonalIconLabelLambda: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.LockOpen, contentDescription = null)
        Spacer(modifier = Modifier.width(8.dp))
        Text(stringResource(AppStrings.primaryButtonLabel))
    }

    /**
     * weight(1f) on the text pushes the trailing OpenInNew icon to the row's end; the modifier is
     * available only because the RowScope receiver provides it.
     */
    val filledTonalLabelLambda: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.LabelImportant, contentDescription = null)
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = stringResource(AppStrings.filledTonalButtonLabel), modifier = Modifier.weight(1f))
        Icon(Icons.AutoMirrored.Filled.OpenInNew, contentDescription = null)
    }

    val storeTitleLambda: @Composable () -> Unit = {
        Text(stringResource(AppStrings.storeTitle))
    }

    /**
     * The LazyItemScope receiver lets this be passed directly as an item's content; it only
     * delegates to StoreItem.
     */
    val itemContentLambda: @Composable LazyItemScope.() -> Unit = {
        StoreItem()
    }

    /**
     * Unlike the other icons, this one carries a content description, so accessibility services
     * can announce it even with no text beside it.
     */
    val leadingIconLambda: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(AppStrings.leadingIconDescription))
    }

    val rowTextLambda: @Composable () -> Unit = {
        Row(Modifier.padding(horizontal = 10.dp, vertical = 7.dp), horizontalArrangement = Arrangement.spacedBy(7.dp), verticalAlignment = Alignment.CenterVertically) {
            // A compact form of cardRowLambda with smaller padding, 7 dp gaps and a 17 dp icon;
            // the text has no weight, so the row only spans its content.
            Icon(Icons.Default.Lock, contentDescription = null, modifier = Modifier.size(17.dp))
            Text(text = stringResource(AppStrings.rowText), style = MaterialTheme.typography.labelMedium)
        }
    }
}
