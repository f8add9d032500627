package steam.token.ui

import androidx.compose.runtime.Composable
import steam.token.ui.layout.ButtonScope
import steam.token.ui.resources.StringResources
import steam.token.ui.strings.AppStrings
import steam.token.ui.theme.MaterialTextButtons

/**
 * Keyed singleton lambda for `SteamScreen.kt:908`.
 * TextButton{ Text(StringResources.resolve(AppStrings.buttonLabel)) }
 */
internal class SteamScreenTextButtonLambda2 {
    /**
     * Stateless, so one shared instance is enough.
     */
    companion object {
        val Instance: SteamScreenTextButtonLambda2 = SteamScreenTextButtonLambda2()
    }

    /**
     * Same buttonLabel as SteamScreenTextButtonLambda62 and SteamScreenButtonLambda69, so changing
     * that string affects all three.
     */
    @Composable
    fun ButtonScope.render() {
        MaterialTextButtons.text(StringResources.resolve(AppStrings.buttonLabel))
    }
}
