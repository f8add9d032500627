package steam.token.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import steam.token.ui.icons.BadgeIconPainter
import steam.token.ui.iconset.IconSet
import steam.token.ui.layout.ColumnScope2
import steam.token.ui.resources.StringResources
import steam.token.ui.strings.AppStrings
import steam.token.ui.theme.AppTheme

/**
 * Keyed singleton lambda for `SteamScreen.kt:2307`.
 * BadgedBox{ Icon(BadgeIconPainter.from(…), contentDescription = StringResources.resolve(AppStrings.badgeIconDescription), tint = …) }
 */
internal class SteamScreenBadgedBoxIconLambda16 {
    /**
     * No state is held, so one instance is reused everywhere.
     */
    companion object {
        val Instance: SteamScreenBadgedBoxIconLambda16 = SteamScreenBadgedBoxIconLambda16()
    }

    /**
     * The receiver is ColumnScope2, so this content can only be emitted where that scope is in
     * effect.
     */
    @Composable
    fun ColumnScope2.render() {
        // The description is set so the badged icon is announced.
        Icon(BadgeIconPainter.from(IconSet.Instance.load()), StringResources.resolve(AppStrings.badgeIconDescription), tint = AppTheme.Instance.colors(AppTheme.stable).iconTint())
    }
}
