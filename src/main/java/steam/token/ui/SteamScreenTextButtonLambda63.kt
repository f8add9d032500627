package steam.token.ui

import androidx.compose.runtime.Composable
import steam.token.ui.layout.ButtonScope
import steam.token.ui.resources.StringResources
import steam.token.ui.strings.AppStrings
import steam.token.ui.theme.MaterialTextButtons

/**
 * Keyed singleton lambda for `SteamScreen.kt:4679`.
 * TextButton{ Text(StringResources.resolve(AppStrings.dialogButtonLabel)) }
 */
internal class SteamScreenTextButtonLambda63 {
    /**
     * Stateless, so one shared instance.
     */
    companion object {
        val Instance: SteamScreenTextButtonLambda63 = SteamScreenTextButtonLambda63()
    }

    /**
     * Uses the same dialogButtonLabel as SteamScreenTextButtonLambda65, so changing that string
     * changes both buttons.
     */
    @Composable
    fun ButtonScope.render() {
        MaterialTextButtons.text(StringResources.resolve(AppStrings.dialogButtonLabel))
    }
}
