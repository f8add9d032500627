/*
 * Renders an actor card whose click opens the actor's Steam Community profile in a viewing app.
 * invoke remembers the click lambda per scope, item and context, and openProfile picks the address
 * and starts an ACTION_VIEW activity.
 */
package steam.notifications.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import steam.notifications.domain.SteamNotificationActorContent

internal class ProfileLinkItem(
    private val item: SteamNotificationActorContent,
    private val context: Context,
) : ComposableItem {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Rebuilt only when scope, item or context changes, so the card gets a stable click
        // lambda.
        val onClick: () -> Unit = remember(scope, item, context) {
            { openProfile(item, scope, context) }
        }
        renderActorCard(item, onClick)
    }

    companion object {
        private fun openProfile(
            item: SteamNotificationActorContent,
            scope: LazyItemScope,
            context: Context,
        ) {
            // Only Steam Community links are opened as given; otherwise the profile page is built from the id.
            val url = item.profileUrl.takeIf { it.startsWith("https://steamcommunity.com/") }
                ?: "https://steamcommunity.com/profiles/${item.steamId}"
            // A failure to start the activity, such as no app handling the link, is caught and
            // ignored.
            runCatching {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }
    }
}
