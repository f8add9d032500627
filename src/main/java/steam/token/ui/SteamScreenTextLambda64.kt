/*
 * Draws a localized dialog title as plain text, resolved for the current locale.
 */
package steam.token.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R.string as AppStrings
import androidx.compose.material3.Text

/**
 * Keyed singleton lambda for `SteamScreen.kt:4652`.
 * Text(StringResources.resolve(AppStrings.dialogTitle))
 */
internal class SteamScreenTextLambda64 {
    /**
     * Stateless, so a single shared instance serves all callers.
     */
    companion object {
        val Instance: SteamScreenTextLambda64 = SteamScreenTextLambda64()
    }

    @Composable
    fun render() {
        Text(stringResource(AppStrings.dialogTitle))
    }
}
