/*
 * Supplies a button's content as one localized text label; the RowScope receiver only makes it fit
 * the button slot, and no row modifiers are used.
 */
package steam.token.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.res.stringResource
import app.R.string as AppStrings
import androidx.compose.material3.Text

/**
 * Keyed singleton lambda for `SteamScreen.kt:4790`.
 * Button{ Text(StringResources.resolve(AppStrings.buttonLabel)) }
 */
internal class SteamScreenButtonLambda69 {
    /**
     * Stateless, so this single instance can be reused.
     */
    companion object {
        val Instance: SteamScreenButtonLambda69 = SteamScreenButtonLambda69()
    }

    @Composable
    fun RowScope.render() {
        Text(stringResource(AppStrings.buttonLabel))
    }
}
