package steam

import android.content.Context
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import steam.ui.SteamRemoteImageCache

/** Loads Steam avatars (users and groups) through the shared remote-image cache. */
object AvatarLoader {
    suspend fun load(context: Context, url: String): ImageBitmap? =
        SteamRemoteImageCache.load(context, url)?.asImageBitmap()
}
