package steam.friends.ui

import android.content.Context
import android.graphics.Bitmap
import steam.ui.SteamRemoteImageCache

/** Loads friends' avatars through the shared remote-image cache; one instance per process. */
class AvatarLoader private constructor(private val context: Context) {
    suspend fun load(url: String): Bitmap? = SteamRemoteImageCache.load(context, url)

    companion object {
        @Volatile
        private var instance: AvatarLoader? = null

        fun getInstance(context: Context): AvatarLoader =
            instance ?: synchronized(this) {
                instance ?: AvatarLoader(context.applicationContext).also { instance = it }
            }
    }
}
