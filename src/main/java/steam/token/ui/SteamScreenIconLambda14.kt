/*
 * Draws an information icon with a localized content description, tinted with the theme's
 * on-surface-variant color.
 */
package steam.token.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.Icons
import androidx.compose.ui.res.stringResource
import app.R.string as AppStrings
import androidx.compose.material3.MaterialTheme

/**
 * Keyed singleton lambda for `SteamScreen.kt:2281`.
 * Icon(IconPainter.from(…), contentDescription = StringResources.resolve(AppStrings.iconDescription), tint = …)
 */
internal class SteamScreenIconLambda14 {
    /**
     * Holds no state, so one shared instance is enough.
     */
    companion object {
        val Instance: SteamScreenIconLambda14 = SteamScreenIconLambda14()
    }

    @Composable
    fun render() {
        // stringResource resolves against the current configuration, so the description follows
        // the device locale, and the tint is read from MaterialTheme during composition.
        Icon(Icons.Default.Info, stringResource(AppStrings.iconDescription), tint = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}
