package steam.token.ui

import androidx.compose.runtime.Composable
import steam.token.ui.layout.ButtonScope
import steam.token.ui.resources.StringResources
import steam.token.ui.strings.AppStrings
import steam.token.ui.theme.MaterialTextButtons

/**
 * Keyed singleton lambda for `SteamScreen.kt:4790`.
 * Button{ Text(StringResources.resolve(AppStrings.buttonLabel)) }
 */
internal class SteamScreenButtonLambda69 {
    /**
     * Stateless, so one instance is reused.
     */
    companion object {
        val Instance: SteamScreenButtonLambda69 = SteamScreenButtonLambda69()
    }

    /**
     * This is a Button, not a TextButton, yet its label still goes through
     * MaterialTextButtons.text.
     */
    @Composable
    fun ButtonScope.render() {
        MaterialTextButtons.text(StringResources.resolve(AppStrings.buttonLabel))
    }
}
