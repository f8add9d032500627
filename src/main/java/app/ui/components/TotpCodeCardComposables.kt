/*
 * Supplies fixed content for the Totp code card as Compose slot lambdas. Each public property
 * wraps one private object whose render() draws a single Icon or Text, with strings taken from the
 * app's string resources. The content objects hold no state, so callers can invoke the slots in
 * any order and any number of times. totpOutlinedButtonSlot is the one exception to plain slots:
 * its render is a RowScope extension, so it can only run inside a Row-scoped content lambda such
 * as a button's.
 */
package app.ui.components

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.material.icons.Icons
import app.R.string as AppStrings
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.DeleteForever
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.QrCode
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.ui.unit.Dp
import androidx.compose.runtime.Composable

object TotpCodeCardComposables {
    /**
     * Each slot is a lambda built once, when the object is first used, so every read returns the
     * same instance. Wrapping render() this way keeps the private content objects out of the
     * public API.
     */
    val totpIconSlot: @Composable () -> Unit = { TotpIconContent.render() }

    val totpTitleSlot: @Composable () -> Unit = { TotpTitleContent.render() }

    val totpLeadingIconSlot: @Composable () -> Unit = { TotpLeadingIconContent.render() }

    val totpTextSlot: @Composable () -> Unit = { TotpTextContent.render() }

    val totpSubtitleSlot: @Composable () -> Unit = { TotpSubtitleContent.render() }

    val totpCaptionSlot: @Composable () -> Unit = { TotpCaptionContent.render() }

    val totpEndIconSlot: @Composable () -> Unit = { TotpEndIconContent.render() }

    val totpHintSlot: @Composable () -> Unit = { TotpHintContent.render() }

    val totpCounterSlot: @Composable () -> Unit = { TotpCounterContent.render() }

    val totpCodeSlot: @Composable () -> Unit = { TotpCodeContent.render() }

    val totpRefreshSlot: @Composable () -> Unit = { TotpRefreshContent.render() }

    val totpProgressSlot: @Composable () -> Unit = { TotpProgressContent.render() }

    /**
     * render is a RowScope extension declared inside the object, so the call needs two receivers:
     * the lambda supplies RowScope, and with() adds the object as dispatch receiver. Without
     * with(), the call would not compile.
     */
    val totpOutlinedButtonSlot: @Composable RowScope.() -> Unit = { with(TotpOutlinedButtonContent) { render() } }

    private object TotpIconContent {
        @Composable
        fun render() {
            // A non-null contentDescription makes accessibility services announce this icon,
            // unlike the icons below that pass null and are treated as decorative.
            Icon(
                imageVector = Icons.Default.MoreVert,
                contentDescription = stringResource(AppStrings.totpIconDescription),
            )
        }
    }

    private object TotpTitleContent {
        @Composable
        fun render() {
            // stringResource resolves against the current configuration, so the text follows
            // locale changes on recomposition.
            Text(
                text = stringResource(AppStrings.totpTitle),
            )
        }
    }

    private object TotpLeadingIconContent {
        @Composable
        fun render() {
            Icon(
                imageVector = Icons.Default.KeyboardArrowUp,
                contentDescription = null,
            )
        }
    }

    private object TotpTextContent {
        @Composable
        fun render() {
            Text(
                text = stringResource(AppStrings.totpText),
            )
        }
    }

    private object TotpSubtitleContent {
        @Composable
        fun render() {
            // Draws only a downward arrow and no text; it mirrors the upward arrow in
            // totpLeadingIconSlot.
            Icon(
                imageVector = Icons.Default.KeyboardArrowDown,
                contentDescription = null,
            )
        }
    }

    private object TotpCaptionContent {
        @Composable
        fun render() {
            Text(
                text = stringResource(AppStrings.totpCaption),
            )
        }
    }

    private object TotpEndIconContent {
        @Composable
        fun render() {
            Icon(
                imageVector = Icons.Default.Edit,
                contentDescription = null,
            )
        }
    }

    private object TotpHintContent {
        @Composable
        fun render() {
            Text(
                text = stringResource(AppStrings.totpHint),
            )
        }
    }

    private object TotpCounterContent {
        @Composable
        fun render() {
            // Draws a QR code icon with no description, so screen readers skip it.
            Icon(
                imageVector = Icons.Default.QrCode,
                contentDescription = null,
            )
        }
    }

    private object TotpCodeContent {
        @Composable
        fun render() {
            Text(
                text = stringResource(AppStrings.totpCode),
            )
        }
    }

    private object TotpRefreshContent {
        @Composable
        fun render() {
            // The tint is read from the current MaterialTheme, so it follows whichever color
            // scheme is active instead of a fixed color.
            Icon(
                imageVector = Icons.Default.DeleteForever,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.error,
            )
        }
    }

    private object TotpProgressContent {
        @Composable
        fun render() {
            // The description comes from a resource, so this copy icon stays announced to screen
            // readers while the icon has no visible label.
            Icon(
                imageVector = Icons.Default.ContentCopy,
                contentDescription = stringResource(AppStrings.totpProgressDescription),
            )
        }
    }

    private object TotpOutlinedButtonContent {
        /**
         * The children are placed in call order: the icon, then the Spacer, then the label text.
         */
        @Composable
        fun RowScope.render() {
            // Dp(18f) is the same as 18.dp, which is smaller than Icon's 24 dp default size.
            Icon(
                imageVector = Icons.Default.Refresh,
                contentDescription = null,
                modifier = Modifier.size(Dp(18f)),
            )
            // The 4 dp gap separates icon and label; in right-to-left layouts the Row mirrors its
            // children, and the gap stays between them.
            Spacer(modifier = Modifier.width(Dp(4f)))
            Text(
                text = stringResource(AppStrings.totpOutlinedButtonLabel),
            )
        }
    }
}
