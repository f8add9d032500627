package steam.token.ui

import androidx.compose.runtime.Composable
import steam.token.ui.layout.ButtonScope
import steam.token.ui.resources.StringResources
import steam.token.ui.strings.AppStrings
import steam.token.ui.theme.MaterialTextButtons

/**
 * Keyed singleton lambda for `SteamScreen.kt:4724`.
 * TextButton{ Text(StringResources.resolve(AppStrings.dialogButtonLabel)) }
 */
internal class SteamScreenTextButtonLambda65 {
    /**
     * Single shared instance with no state.
     */
    companion object {
        val Instance: SteamScreenTextButtonLambda65 = SteamScreenTextButtonLambda65()
    }

    /**
     * Shows the same dialogButtonLabel text as SteamScreenTextButtonLambda63, so edit that string
     * with both uses in mind.
     */
    @Composable
    fun ButtonScope.render() {
        MaterialTextButtons.text(StringResources.resolve(AppStrings.dialogButtonLabel))
    }
}
