/*
 * Supplies a text button's content as the localized dialog button label, the same string resource
 * as the other dialog button lambda.
 */
package steam.token.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.res.stringResource
import app.R.string as AppStrings
import androidx.compose.material3.Text

/**
 * Keyed singleton lambda for `SteamScreen.kt:4724`.
 * TextButton{ Text(StringResources.resolve(AppStrings.dialogButtonLabel)) }
 */
internal class SteamScreenTextButtonLambda65 {
    /**
     * Holds no state, so one instance serves every caller.
     */
    companion object {
        val Instance: SteamScreenTextButtonLambda65 = SteamScreenTextButtonLambda65()
    }

    @Composable
    fun RowScope.render() {
        Text(stringResource(AppStrings.dialogButtonLabel))
    }
}
