package steam.token.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import steam.token.ui.icons.IconHelper
import steam.token.ui.iconset.IconSet
import steam.token.ui.resources.StringResources
import steam.token.ui.strings.AppStrings
import steam.token.ui.theme.AppTheme

/**
 * Keyed singleton lambda for `SteamScreen.kt:2290`.
 * Icon(IconHelper.from(…), contentDescription = StringResources.resolve(AppStrings.helperIconDescription), tint = …)
 */
internal class SteamScreenIconLambda15 {
    /**
     * No fields, so every caller can share this one instance.
     */
    companion object {
        val Instance: SteamScreenIconLambda15 = SteamScreenIconLambda15()
    }

    @Composable
    fun render() {
        // Uses helperIconDescription rather than iconDescription, so screen readers read a
        // different label for this icon.
        Icon(IconHelper.from(IconSet.Instance.load()), StringResources.resolve(AppStrings.helperIconDescription), tint = AppTheme.Instance.colors(AppTheme.stable).iconTint())
    }
}
