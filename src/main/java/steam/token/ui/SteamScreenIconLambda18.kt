package steam.token.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import steam.token.ui.iconset.IconTint
import steam.token.ui.resources.StringResources
import steam.token.ui.screens.tintPainter
import steam.token.ui.strings.AppStrings
import steam.token.ui.theme.AppTheme

/**
 * Keyed singleton lambda for `SteamScreen.kt:2355`.
 * Icon(tintPainter(…), contentDescription = StringResources.resolve(AppStrings.tintIconDescription), tint = …)
 */
internal class SteamScreenIconLambda18 {
    /**
     * Shared stateless instance.
     */
    companion object {
        val Instance: SteamScreenIconLambda18 = SteamScreenIconLambda18()
    }

    @Composable
    fun render() {
        // The painter comes from tintPainter(IconTint.Instance), not IconSet.load() like the
        // sibling icons. The theme tint is then applied over it.
        Icon(tintPainter(IconTint.Instance), StringResources.resolve(AppStrings.tintIconDescription), tint = AppTheme.Instance.colors(AppTheme.stable).iconTint())
    }
}
