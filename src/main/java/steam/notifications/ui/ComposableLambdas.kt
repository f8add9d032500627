/*
 * Supplies fixed pieces of a notifications screen as composable lambdas stored in one object, so
 * the same instances are reused on every composition. Lambdas with a LazyItemScope receiver can
 * only be passed where a lazy list item supplies that scope, and the RowScope ones fit row-based
 * slots such as button content. All visible text is read from string resources during composition,
 * so it follows the current locale. dividerLambda nests itemSpacedTextLambda as its card content.
 */
package steam.notifications.ui

import androidx.compose.material.icons.Icons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R.string as AppStrings
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.automirrored.filled.OpenInNew
import androidx.compose.material.icons.filled.Inventory
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Celebration

/** Composable lambdas of the Steam notifications screen, held once as singletons. */

object ComposableLambdas {
    /**
     * The third positional argument is Text's color; fillMaxWidth plus 32 dp vertical padding
     * gives the message a wide band of space.
     */
    val itemTextLambda : @Composable LazyItemScope.() -> Unit = {
        Text(
            stringResource(AppStrings.itemMessage),
            Modifier.fillMaxWidth().padding(vertical = 32.dp),
            MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyLarge
        )
    }

    /**
     * A null contentDescription marks the icon as decorative, so accessibility services skip it.
     */
    val dividerIconLambda : @Composable () -> Unit = {
        Icon(
            Icons.Default.Celebration,
            contentDescription = null,
            modifier = Modifier.padding(10.dp)
        )
    }

    val itemTitleLambda : @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(AppStrings.itemTitle),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyLarge
        )
    }

    /**
     * itemSpacedTextLambda is declared below, but it is read inside this lambda body, when
     * composition runs after the object has finished initializing; reading it at
     * property-initializer level would see null.
     */
    val dividerLambda : @Composable LazyItemScope.() -> Unit = {
        Surface(
            shape = RoundedCornerShape(16.dp),
            color = MaterialTheme.colorScheme.surfaceContainer,
            content = itemSpacedTextLambda
        )
    }

    /**
     * Same decorative rule as the other icons, with an explicit tint instead of the inherited
     * content color.
     */
    val iconLambda : @Composable () -> Unit = {
        Icon(
            Icons.Default.Notifications,
            contentDescription = null,
            modifier = Modifier.padding(12.dp),
            tint = MaterialTheme.colorScheme.onPrimaryContainer
        )
    }

    /**
     * For slots that require content but should render nothing.
     */
    val emptyLambda : @Composable () -> Unit = {}

    val itemSpacedTextLambda : @Composable () -> Unit = {
        Text(
            text = stringResource(AppStrings.cardMessage),
            modifier = Modifier.padding(16.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium
        )
    }

    /**
     * RowScope lays out icon, 8 dp gap and label side by side; the auto-mirrored icon flips in
     * right-to-left layouts.
     */
    val buttonIconLambda : @Composable RowScope.() -> Unit = {
        Icon(Icons.AutoMirrored.Filled.OpenInNew, contentDescription = null)

        Spacer(Modifier.width(8.dp))

        Text(stringResource(AppStrings.buttonIconLabel))
    }

    val buttonTextLambda : @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Favorite, contentDescription = null)

        Spacer(Modifier.width(8.dp))

        Text(stringResource(AppStrings.buttonTextLabel))
    }

    val filledTonalButtonLambda : @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Inventory, contentDescription = null)

        Spacer(Modifier.width(8.dp))

        Text(
            stringResource(AppStrings.filledTonalButtonLabel)
        )
    }

    /**
     * Label only, unlike the three icon-plus-label lambdas above.
     */
    val outlinedButtonLambda : @Composable RowScope.() -> Unit = {
        Text(stringResource(AppStrings.outlinedButtonLabel))
    }
}
