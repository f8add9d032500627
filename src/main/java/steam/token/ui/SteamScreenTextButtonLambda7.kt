/*
 * Supplies a text button's content as a single localized action label; the RowScope receiver fits
 * it into the button's content slot.
 */
package steam.token.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.res.stringResource
import app.R.string as AppStrings
import androidx.compose.material3.Text

/**
 * Keyed singleton lambda for `SteamScreen.kt:1180`.
 * TextButton{ Text(StringResources.resolve(AppStrings.actionButtonLabel)) }
 */
internal class SteamScreenTextButtonLambda7 {
    /**
     * Stateless, so this single instance is shared.
     */
    companion object {
        val Instance: SteamScreenTextButtonLambda7 = SteamScreenTextButtonLambda7()
    }

    @Composable
    fun RowScope.render() {
        Text(stringResource(AppStrings.actionButtonLabel))
    }
}
