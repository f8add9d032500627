package app.hash

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

/** The widgets' image files, one per URL, in the app's cache; reading it never touches the network. */
class ImageCache private constructor(context: Context) {
    internal val directory = File(context.applicationContext.cacheDir, "steam_widget_images")

    internal fun fileFor(url: String): File = File(directory, "${hashKey(url)}.png")

    /** The cached image of [url], or null when it was never stored or cannot be read. */
    fun findCached(url: String): Bitmap? {
        val file = fileFor(url)
        return if (file.isFile) BitmapFactory.decodeFile(file.absolutePath) else null
    }

    companion object {
        @Volatile
        private var instance: ImageCache? = null

        fun getInstance(context: Context): ImageCache = instance ?: synchronized(this) {
            instance ?: ImageCache(context).also { instance = it }
        }
    }
}
