package steam.token.ui

import androidx.compose.runtime.Composable
import steam.token.ui.layout.ButtonScope
import steam.token.ui.resources.StringResources
import steam.token.ui.strings.AppStrings
import steam.token.ui.theme.MaterialTextButtons

/**
 * Keyed singleton lambda for `SteamScreen.kt:1180`.
 * TextButton{ Text(StringResources.resolve(AppStrings.actionButtonLabel)) }
 */
internal class SteamScreenTextButtonLambda7 {
    /**
     * One shared, stateless instance.
     */
    companion object {
        val Instance: SteamScreenTextButtonLambda7 = SteamScreenTextButtonLambda7()
    }

    /**
     * Only callable inside a ButtonScope. The label is resolved from actionButtonLabel on each
     * call.
     */
    @Composable
    fun ButtonScope.render() {
        MaterialTextButtons.text(StringResources.resolve(AppStrings.actionButtonLabel))
    }
}
