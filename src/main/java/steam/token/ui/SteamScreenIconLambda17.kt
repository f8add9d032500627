/*
 * Draws a plus icon with a localized description, tinted with the theme's on-surface-variant
 * color.
 */
package steam.token.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.Icons
import androidx.compose.ui.res.stringResource
import app.R.string as AppStrings
import androidx.compose.material3.MaterialTheme

/**
 * Keyed singleton lambda for `SteamScreen.kt:2345`.
 * Icon(IconVectorPainter.from(…), contentDescription = StringResources.resolve(AppStrings.vectorIconDescription), tint = …)
 */
internal class SteamScreenIconLambda17 {
    /**
     * Stateless, so one instance serves every use.
     */
    companion object {
        val Instance: SteamScreenIconLambda17 = SteamScreenIconLambda17()
    }

    @Composable
    fun render() {
        // The description string is resolved for the current locale on each composition, and the
        // tint changes with the active color scheme.
        Icon(Icons.Default.Add, stringResource(AppStrings.vectorIconDescription), tint = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}
