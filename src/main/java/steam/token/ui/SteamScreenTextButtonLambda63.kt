/*
 * Supplies a text button's content as a localized dialog button label, resolved for the current
 * locale during composition.
 */
package steam.token.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.res.stringResource
import app.R.string as AppStrings
import androidx.compose.material3.Text

/**
 * Keyed singleton lambda for `SteamScreen.kt:4679`.
 * TextButton{ Text(StringResources.resolve(AppStrings.dialogButtonLabel)) }
 */
internal class SteamScreenTextButtonLambda63 {
    /**
     * Stateless, so this one instance can be shared.
     */
    companion object {
        val Instance: SteamScreenTextButtonLambda63 = SteamScreenTextButtonLambda63()
    }

    @Composable
    fun RowScope.render() {
        Text(stringResource(AppStrings.dialogButtonLabel))
    }
}
