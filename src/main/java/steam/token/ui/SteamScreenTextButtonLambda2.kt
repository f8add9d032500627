/*
 * Supplies a text button's content as a single localized label; the RowScope receiver fits the
 * button slot, and the label follows the device locale.
 */
package steam.token.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.res.stringResource
import app.R.string as AppStrings
import androidx.compose.material3.Text

/**
 * Keyed singleton lambda for `SteamScreen.kt:908`.
 * TextButton{ Text(StringResources.resolve(AppStrings.buttonLabel)) }
 */
internal class SteamScreenTextButtonLambda2 {
    /**
     * Holds no state, so callers can share this one instance.
     */
    companion object {
        val Instance: SteamScreenTextButtonLambda2 = SteamScreenTextButtonLambda2()
    }

    @Composable
    fun RowScope.render() {
        Text(stringResource(AppStrings.buttonLabel))
    }
}
