package app.hash

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/** Images for the widgets: from the image cache, else downloaded once and stored there. */
class MiniProfileStore private constructor(context: Context) {
    private val cache = ImageCache.getInstance(context)
    private val client = steam.SteamHttp.instance

    suspend fun loadCached(url: String): Bitmap? = withContext(Dispatchers.IO) {
        cache.findCached(url) ?: runCatching { download(url) }.getOrNull()
    }

    private fun download(url: String): Bitmap? {
        val bytes = client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) return null
            response.body?.bytes() ?: return null
        }
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null
        cache.directory.mkdirs()
        cache.fileFor(url).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        trimCacheDirectory(cache.directory, MAX_CACHE_BYTES, emptySet())
        return bitmap
    }

    companion object {
        private const val MAX_CACHE_BYTES = 16L * 1024 * 1024

        @Volatile
        private var instance: MiniProfileStore? = null

        fun getInstance(context: Context): MiniProfileStore = instance ?: synchronized(this) {
            instance ?: MiniProfileStore(context).also { instance = it }
        }
    }
}
