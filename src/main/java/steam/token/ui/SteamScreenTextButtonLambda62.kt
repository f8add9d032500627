package steam.token.ui

import androidx.compose.runtime.Composable
import steam.token.ui.layout.ButtonScope
import steam.token.ui.resources.StringResources
import steam.token.ui.strings.AppStrings
import steam.token.ui.theme.MaterialTextButtons

/**
 * Keyed singleton lambda for `SteamScreen.kt:4673`.
 * TextButton{ Text(StringResources.resolve(AppStrings.buttonLabel)) }
 */
internal class SteamScreenTextButtonLambda62 {
    /**
     * Single stateless instance shared by all callers.
     */
    companion object {
        val Instance: SteamScreenTextButtonLambda62 = SteamScreenTextButtonLambda62()
    }

    /**
     * Needs a ButtonScope receiver; the label text is resolved on each call.
     */
    @Composable
    fun ButtonScope.render() {
        MaterialTextButtons.text(StringResources.resolve(AppStrings.buttonLabel))
    }
}
