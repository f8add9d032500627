/*
 * Draws a vertical three-dot icon with a localized description, tinted with the theme's
 * on-surface-variant color.
 */
package steam.token.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.Icons
import androidx.compose.ui.res.stringResource
import app.R.string as AppStrings
import androidx.compose.material3.MaterialTheme

/**
 * Keyed singleton lambda for `SteamScreen.kt:2364`.
 * Icon(DividerIconPainter.from(…), contentDescription = StringResources.resolve(AppStrings.dividerIconDescription), tint = …)
 */
internal class SteamScreenIconLambda19 {
    /**
     * Stateless, so this one instance can be shared.
     */
    companion object {
        val Instance: SteamScreenIconLambda19 = SteamScreenIconLambda19()
    }

    @Composable
    fun render() {
        // The description comes from a string resource resolved for the current locale, and the
        // tint is read from MaterialTheme during composition.
        Icon(Icons.Default.MoreVert, stringResource(AppStrings.dividerIconDescription), tint = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}
