/*
 * Draws a localized title for the icon dialog as plain text, resolved for the current locale.
 */
package steam.token.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R.string as AppStrings
import androidx.compose.material3.Text

/**
 * Keyed singleton lambda for `SteamScreen.kt:4781`.
 * Text(StringResources.resolve(AppStrings.iconDialogTitle))
 */
internal class SteamScreenTextLambda67 {
    /**
     * Holds no state, so one instance is reused.
     */
    companion object {
        val Instance: SteamScreenTextLambda67 = SteamScreenTextLambda67()
    }

    @Composable
    fun render() {
        Text(stringResource(AppStrings.iconDialogTitle))
    }
}
