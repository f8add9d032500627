/*
 * Draws one localized line of item text, resolved for the current locale whenever it composes.
 */
package steam.token.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R.string as AppStrings
import androidx.compose.material3.Text

/**
 * Keyed singleton lambda for `SteamScreen.kt:2455`.
 * Text(StringResources.resolve(AppStrings.itemText))
 */
internal class SteamScreenTextLambda21 {
    /**
     * Holds no state, so one instance is enough.
     */
    companion object {
        val Instance: SteamScreenTextLambda21 = SteamScreenTextLambda21()
    }

    @Composable
    fun render() {
        Text(stringResource(AppStrings.itemText))
    }
}
