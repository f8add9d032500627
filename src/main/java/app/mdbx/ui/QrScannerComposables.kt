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
import res.AppStrings

/**
 * Each lambda is a val of a singleton object, so every caller receives the same instance instead
 * of a new one per call.
 */
internal object QrScannerComposables {
    val galleryLauncherLambda: @Composable (() -> Unit) -> Unit = { launchGallery ->
        showDefaultBottomContent(launchGallery)
    }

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
     * The content description reuses textButtonLabel, so editing that string also changes the text
     * button's label.
     */
    val iconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = U0.a_2.a(T0.a_2.a),
            contentDescription = stringResource(AppStrings.textButtonLabel),
        )
    }

    /**
     * The icon description and the visible text share tonalButtonLabel; the 10.dp spacer separates
     * them.
     */
    val filledTonalButtonLambda: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = W0.I0_2.a(T0.c_2.a.a()),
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
