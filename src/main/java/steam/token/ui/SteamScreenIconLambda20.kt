package steam.token.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import steam.token.ui.icons.TintedIconPainter
import steam.token.ui.iconset.IconSet
import steam.token.ui.resources.StringResources
import steam.token.ui.strings.AppStrings
import steam.token.ui.theme.AppTheme

/**
 * Keyed singleton lambda for `SteamScreen.kt:2373`.
 * Icon(TintedIconPainter.from(…), contentDescription = StringResources.resolve(AppStrings.tintedIconDescription), tint = …)
 */
internal class SteamScreenIconLambda20 {
    /**
     * One shared instance with no fields to keep.
     */
    companion object {
        val Instance: SteamScreenIconLambda20 = SteamScreenIconLambda20()
    }

    @Composable
    fun render() {
        // Uses accentTint instead of iconTint, so this icon follows a different theme color from
        // the other icons.
        Icon(TintedIconPainter.from(IconSet.Instance.load()), StringResources.resolve(AppStrings.tintedIconDescription), tint = AppTheme.Instance.colors(AppTheme.stable).accentTint())
    }
}
