package steam.token.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import steam.token.ui.icons.IconVectorPainter
import steam.token.ui.iconset.IconSet
import steam.token.ui.resources.StringResources
import steam.token.ui.strings.AppStrings
import steam.token.ui.theme.AppTheme

/**
 * Keyed singleton lambda for `SteamScreen.kt:2345`.
 * Icon(IconVectorPainter.from(…), contentDescription = StringResources.resolve(AppStrings.vectorIconDescription), tint = …)
 */
internal class SteamScreenIconLambda17 {
    /**
     * One shared instance; the class keeps no fields.
     */
    companion object {
        val Instance: SteamScreenIconLambda17 = SteamScreenIconLambda17()
    }

    @Composable
    fun render() {
        // Uses the theme's iconTint like the other plain icons. Only SteamScreenIconLambda20 uses
        // accentTint.
        Icon(IconVectorPainter.from(IconSet.Instance.load()), StringResources.resolve(AppStrings.vectorIconDescription), tint = AppTheme.Instance.colors(AppTheme.stable).iconTint())
    }
}
