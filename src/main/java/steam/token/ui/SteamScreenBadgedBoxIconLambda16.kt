/*
 * Draws a notification bell icon as the content of a badged box, labelled by a localized string
 * resource and tinted with the theme's on-surface-variant color so it follows the active color
 * scheme.
 */
package steam.token.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.Icons
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.ui.res.stringResource
import app.R.string as AppStrings
import androidx.compose.material3.MaterialTheme

/**
 * Keyed singleton lambda for `SteamScreen.kt:2307`.
 * BadgedBox{ Icon(BadgeIconPainter.from(…), contentDescription = StringResources.resolve(AppStrings.badgeIconDescription), tint = …) }
 */
internal class SteamScreenBadgedBoxIconLambda16 {
    /**
     * The class holds no state, so one shared instance serves every caller.
     */
    companion object {
        val Instance: SteamScreenBadgedBoxIconLambda16 = SteamScreenBadgedBoxIconLambda16()
    }

    /**
     * The BoxScope receiver means render can only be called inside a box content lambda.
     */
    @Composable
    fun BoxScope.render() {
        Icon(Icons.Default.Notifications, stringResource(AppStrings.badgeIconDescription), tint = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}
