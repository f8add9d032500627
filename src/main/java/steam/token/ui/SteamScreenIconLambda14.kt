package steam.token.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import steam.token.ui.icons.IconPainter
import steam.token.ui.iconset.IconSet
import steam.token.ui.resources.StringResources
import steam.token.ui.strings.AppStrings
import steam.token.ui.theme.AppTheme

/**
 * Keyed singleton lambda for `SteamScreen.kt:2281`.
 * Icon(IconPainter.from(…), contentDescription = StringResources.resolve(AppStrings.iconDescription), tint = …)
 */
internal class SteamScreenIconLambda14 {
    /**
     * Holds no state, so one shared instance serves every call site.
     */
    companion object {
        val Instance: SteamScreenIconLambda14 = SteamScreenIconLambda14()
    }

    @Composable
    fun render() {
        // The description is set, so screen readers announce this icon; its color comes from the
        // theme's iconTint.
        Icon(IconPainter.from(IconSet.Instance.load()), StringResources.resolve(AppStrings.iconDescription), tint = AppTheme.Instance.colors(AppTheme.stable).iconTint())
    }
}
