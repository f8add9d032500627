package steam.token.ui

import androidx.compose.runtime.Composable
import steam.token.ui.resources.StringResources
import steam.token.ui.strings.AppStrings
import steam.token.ui.theme.MaterialTextButtons

/**
 * Keyed singleton lambda for `SteamScreen.kt:4652`.
 * Text(StringResources.resolve(AppStrings.dialogTitle))
 */
internal class SteamScreenTextLambda64 {
    /**
     * One stateless shared instance.
     */
    companion object {
        val Instance: SteamScreenTextLambda64 = SteamScreenTextLambda64()
    }

    /**
     * Unlike the button lambdas this takes no receiver, so any composable can call it.
     */
    @Composable
    fun render() {
        MaterialTextButtons.text(StringResources.resolve(AppStrings.dialogTitle))
    }
}
