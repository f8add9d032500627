package steam.token.ui

import androidx.compose.runtime.Composable
import steam.token.ui.resources.StringResources
import steam.token.ui.strings.AppStrings
import steam.token.ui.theme.MaterialTextButtons

/**
 * Keyed singleton lambda for `SteamScreen.kt:2455`.
 * Text(StringResources.resolve(AppStrings.itemText))
 */
internal class SteamScreenTextLambda21 {
    /**
     * Single shared instance, no state.
     */
    companion object {
        val Instance: SteamScreenTextLambda21 = SteamScreenTextLambda21()
    }

    /**
     * Plain text with no scope receiver; itemText is resolved on every call.
     */
    @Composable
    fun render() {
        MaterialTextButtons.text(StringResources.resolve(AppStrings.itemText))
    }
}
