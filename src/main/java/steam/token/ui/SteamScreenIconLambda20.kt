/*
 * Draws a check-circle icon with a localized description, tinted with the theme's primary color.
 */
package steam.token.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.Icons
import androidx.compose.ui.res.stringResource
import app.R.string as AppStrings
import androidx.compose.material3.MaterialTheme

/**
 * Keyed singleton lambda for `SteamScreen.kt:2373`.
 * Icon(TintedIconPainter.from(…), contentDescription = StringResources.resolve(AppStrings.tintedIconDescription), tint = …)
 */
internal class SteamScreenIconLambda20 {
    /**
     * Holds no state, so one instance is shared by all callers.
     */
    companion object {
        val Instance: SteamScreenIconLambda20 = SteamScreenIconLambda20()
    }

    @Composable
    fun render() {
        // The tint is the primary color, not on-surface-variant as in the neighbouring icon
        // lambdas, so this icon stands out in the current color scheme.
        Icon(Icons.Default.CheckCircle, stringResource(AppStrings.tintedIconDescription), tint = MaterialTheme.colorScheme.primary)
    }
}
