package steam.token.ui

import androidx.compose.runtime.Composable
import steam.token.ui.layout.ButtonScope
import steam.token.ui.resources.StringResources
import steam.token.ui.strings.AppStrings
import steam.token.ui.theme.MaterialTextButtons

/**
 * Keyed singleton lambda for `SteamScreen.kt:4665`.
 * TextButton{ Text(StringResources.resolve(AppStrings.textButtonLabel)) }
 */
internal class SteamScreenTextButtonLambda61 {
    /**
     * Stateless, so a single shared instance is enough.
     */
    companion object {
        val Instance: SteamScreenTextButtonLambda61 = SteamScreenTextButtonLambda61()
    }

    /**
     * As a ButtonScope extension, render can only be called inside that receiver's content block.
     */
    @Composable
    fun ButtonScope.render() {
        MaterialTextButtons.text(StringResources.resolve(AppStrings.textButtonLabel))
    }
}
