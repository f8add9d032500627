/*
 * Supplies ready-made Compose content lambdas: one draws a centered progress spinner for a
 * column-based card, and the rest draw a single row for a button. Each public val is a composable
 * lambda that only forwards its receiver scope to the `render` of a private object holding the
 * real layout. Every row renderer follows the same pattern: a leading 18.dp icon or spinner, a
 * 6.dp gap, then a one-line string-resource label. No state is shared, so the lambdas can be used
 * in any order.
 */
package me

import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Store
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R.string as AppStrings

object SteamFreebieComposables {

    /**
     * The ColumnScope receiver lets this be passed straight into a column-based content slot;
     * `this` is that scope, handed on to the renderer.
     */
    val cardContent: @Composable ColumnScope.() -> Unit = { FreebieCardContent.render(this) }

    /**
     * These RowScope lambdas match button content slots, and each one hands its receiver to a
     * matching private renderer.
     */
    val tonalIconButtonContent: @Composable RowScope.() -> Unit = { TonalIconButtonContent.render(this) }

    val buttonLabelContent: @Composable RowScope.() -> Unit = { ButtonLabelContent.render(this) }

    val buttonLabelAltContent: @Composable RowScope.() -> Unit = { ButtonLabelAltContent.render(this) }

    val buttonIconContent: @Composable RowScope.() -> Unit = { ButtonIconContent.render(this) }

    val buttonIconAltContent: @Composable RowScope.() -> Unit = { ButtonIconAltContent.render(this) }

    val tonalButtonIconContent: @Composable RowScope.() -> Unit = { TonalButtonIconContent.render(this) }

    // Centered progress spinner filling the card width
    private object FreebieCardContent {
        /**
         * heightIn(min = 136.dp) keeps the card at least 136.dp tall instead of shrinking to the
         * 28.dp spinner, while still letting it grow if the parent allows.
         */
        @Composable
        fun render(card: ColumnScope) = Box(
            Modifier.fillMaxWidth().heightIn(min = 136.dp),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(Modifier.size(28.dp), strokeWidth = 3.dp)
        }
    }

    private object TonalIconButtonContent {
        @Composable
        fun render(button: RowScope) = button.run {
            // A null contentDescription marks the icon as decorative, leaving the label text to
            // describe the button.
            Icon(Icons.Default.CheckCircle, null, Modifier.size(18.dp))
            Spacer(Modifier.width(6.dp))
            // maxLines = 1 keeps the button one line tall even when a translated label is long.
            Text(stringResource(AppStrings.tonalIconButtonLabel), maxLines = 1)
        }
    }

    private object ButtonLabelContent {
        @Composable
        fun render(button: RowScope) = button.run {
            // An indeterminate spinner at the same 18.dp as the icons keeps the button the same
            // size when it swaps between states.
            CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
            Spacer(Modifier.width(6.dp))
            Text(stringResource(AppStrings.buttonProgressLabel), maxLines = 1)
        }
    }

    private object ButtonLabelAltContent {
        @Composable
        fun render(button: RowScope) = button.run {
            CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
            Spacer(Modifier.width(6.dp))
            Text(stringResource(AppStrings.buttonProgressAltLabel), maxLines = 1)
        }
    }

    private object ButtonIconContent {
        @Composable
        fun render(button: RowScope) = button.run {
            Icon(Icons.Default.Store, null, Modifier.size(18.dp))
            Spacer(Modifier.width(6.dp))
            Text(stringResource(AppStrings.buttonIconLabel), maxLines = 1)
        }
    }

    private object ButtonIconAltContent {
        @Composable
        fun render(button: RowScope) = button.run {
            Icon(Icons.Default.Store, null, Modifier.size(18.dp))
            Spacer(Modifier.width(6.dp))
            Text(stringResource(AppStrings.buttonIconLabel), maxLines = 1)
        }
    }

    private object TonalButtonIconContent {
        @Composable
        fun render(button: RowScope) = button.run {
            // This uses the same 18.dp icon and 6.dp gap as the other rows, so the tonal buttons
            // line up with the rest.
            Icon(Icons.Default.Store, null, Modifier.size(18.dp))
            Spacer(Modifier.width(6.dp))
            Text(stringResource(AppStrings.tonalButtonIconLabel), maxLines = 1)
        }
    }
}
