/*
 * Holds ready-made composable lambdas that callers can pass as slot content for buttons, an icon
 * and a bottom area with a gallery action. Each lambda reads its text from string resources when
 * it is composed.
 */
package app.mdbx.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R.string as AppStrings
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Image

internal object QrScannerComposables {
    /**
     * Passes the caller's launch callback to showDefaultBottomContent without calling it here.
     */
    val galleryLauncherLambda: @Composable (() -> Unit) -> Unit = { launchGallery ->
        showDefaultBottomContent(launchGallery)
    }

    /**
     * The RowScope receiver matches the content slot of Material3 buttons, so this lambda can be
     * passed straight in.
     */
    val buttonIconLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(AppStrings.buttonLabel),
        )
    }

    val textButtonIconLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(AppStrings.textButtonLabel),
        )
    }

    /**
     * The auto-mirrored arrow flips in right-to-left layouts; its content description reuses
     * textButtonLabel.
     */
    val iconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(AppStrings.textButtonLabel),
        )
    }

    /**
     * Lays out icon, a 10 dp gap, then text in the button row.
     */
    val filledTonalButtonLambda: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.Image,
            contentDescription = stringResource(AppStrings.tonalButtonLabel),
        )
        Spacer(
            modifier = Modifier.width(10.dp),
        )
        Text(
            text = stringResource(AppStrings.tonalButtonLabel),
        )
    }
}
