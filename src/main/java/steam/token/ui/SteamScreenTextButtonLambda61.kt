/*
 * Supplies a text button's content as one localized label; the RowScope receiver ties it to the
 * button's row-shaped content slot.
 */
package steam.token.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.res.stringResource
import app.R.string as AppStrings
import androidx.compose.material3.Text

/**
 * Keyed singleton lambda for `SteamScreen.kt:4665`.
 * TextButton{ Text(StringResources.resolve(AppStrings.textButtonLabel)) }
 */
internal class SteamScreenTextButtonLambda61 {
    /**
     * Stateless, so a single shared instance serves every caller.
     */
    companion object {
        val Instance: SteamScreenTextButtonLambda61 = SteamScreenTextButtonLambda61()
    }

    @Composable
    fun RowScope.render() {
        Text(stringResource(AppStrings.textButtonLabel))
    }
}
