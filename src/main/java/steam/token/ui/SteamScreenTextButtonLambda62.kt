/*
 * Supplies a text button's content as a single localized label, using the same string resource as
 * the other plain button label lambdas.
 */
package steam.token.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.res.stringResource
import app.R.string as AppStrings
import androidx.compose.material3.Text

/**
 * Keyed singleton lambda for `SteamScreen.kt:4673`.
 * TextButton{ Text(StringResources.resolve(AppStrings.buttonLabel)) }
 */
internal class SteamScreenTextButtonLambda62 {
    /**
     * Holds no state, so one shared instance is enough.
     */
    companion object {
        val Instance: SteamScreenTextButtonLambda62 = SteamScreenTextButtonLambda62()
    }

    @Composable
    fun RowScope.render() {
        Text(stringResource(AppStrings.buttonLabel))
    }
}
