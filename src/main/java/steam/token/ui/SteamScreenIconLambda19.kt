package steam.token.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import steam.token.ui.icons.DividerIconPainter
import steam.token.ui.iconset.IconSet
import steam.token.ui.resources.StringResources
import steam.token.ui.strings.AppStrings
import steam.token.ui.theme.AppTheme

/**
 * Keyed singleton lambda for `SteamScreen.kt:2364`.
 * Icon(DividerIconPainter.from(…), contentDescription = StringResources.resolve(AppStrings.dividerIconDescription), tint = …)
 */
internal class SteamScreenIconLambda19 {
    /**
     * One instance is shared by all callers, and there is nothing to reset.
     */
    companion object {
        val Instance: SteamScreenIconLambda19 = SteamScreenIconLambda19()
    }

    @Composable
    fun render() {
        // A content description is given, so accessibility tools read this icon. The tint follows
        // the theme's iconTint.
        Icon(DividerIconPainter.from(IconSet.Instance.load()), StringResources.resolve(AppStrings.dividerIconDescription), tint = AppTheme.Instance.colors(AppTheme.stable).iconTint())
    }
}
