package steam.token.ui

import androidx.compose.runtime.Composable
import steam.token.ui.resources.StringResources
import steam.token.ui.strings.AppStrings
import steam.token.ui.theme.MaterialTextButtons

/**
 * Keyed singleton lambda for `SteamScreen.kt:4781`.
 * Text(StringResources.resolve(AppStrings.iconDialogTitle))
 */
internal class SteamScreenTextLambda67 {
    /**
     * Shared stateless instance.
     */
    companion object {
        val Instance: SteamScreenTextLambda67 = SteamScreenTextLambda67()
    }

    /**
     * Title text only. It takes no receiver, so any composable can call it.
     */
    @Composable
    fun render() {
        MaterialTextButtons.text(StringResources.resolve(AppStrings.iconDialogTitle))
    }
}
