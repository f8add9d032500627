/*
 * Draws a back-arrow icon with a localized description and on-surface-variant tint.
 */
package steam.token.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.ui.res.stringResource
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import app.R.string as AppStrings
import androidx.compose.material3.MaterialTheme

/**
 * Keyed singleton lambda for `SteamScreen.kt:2355`.
 * Icon(tintPainter(…), contentDescription = StringResources.resolve(AppStrings.tintIconDescription), tint = …)
 */
internal class SteamScreenIconLambda18 {
    /**
     * Holds no state, so a single shared instance suffices.
     */
    companion object {
        val Instance: SteamScreenIconLambda18 = SteamScreenIconLambda18()
    }

    @Composable
    fun render() {
        // The AutoMirrored arrow points the other way in right-to-left layouts, so "back" keeps
        // its direction relative to reading order.
        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(AppStrings.tintIconDescription), tint = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}
