/*
 * Draws a help outline icon with a localized description and on-surface-variant tint.
 */
package steam.token.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.automirrored.filled.HelpOutline
import androidx.compose.material.icons.Icons
import androidx.compose.ui.res.stringResource
import app.R.string as AppStrings
import androidx.compose.material3.MaterialTheme

/**
 * Keyed singleton lambda for `SteamScreen.kt:2290`.
 * Icon(IconHelper.from(…), contentDescription = StringResources.resolve(AppStrings.helperIconDescription), tint = …)
 */
internal class SteamScreenIconLambda15 {
    /**
     * No state is held, so this one instance is shared.
     */
    companion object {
        val Instance: SteamScreenIconLambda15 = SteamScreenIconLambda15()
    }

    @Composable
    fun render() {
        // The AutoMirrored variant flips horizontally in right-to-left layouts, and the tint comes
        // from the current MaterialTheme color scheme when composed.
        Icon(Icons.AutoMirrored.Filled.HelpOutline, stringResource(AppStrings.helperIconDescription), tint = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}
