package steam.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import java.io.File
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import steam.SteamHttp

/**
 * Downloads the Steam pages' remote images (avatars, icons, screenshots) and keeps them in a disk
 * cache under the app's cache directory, one file per address, named by the address's SHA-256.
 */
internal object SteamRemoteImageCache {
    private const val DIRECTORY = "steam_remote_images"

    private fun fileFor(context: Context, url: String): File {
        val digest = MessageDigest.getInstance("SHA-256").digest(url.toByteArray())
        val name = digest.joinToString("") { "%02x".format(it) }
        return File(File(context.applicationContext.cacheDir, DIRECTORY), name)
    }

    /** The cached image of [url], or null when it was never fetched or can't be decoded. */
    suspend fun cached(context: Context, url: String): Bitmap? = withContext(Dispatchers.IO) {
        val file = fileFor(context, url)
        if (file.isFile) BitmapFactory.decodeFile(file.path) else null
    }

    /**
     * The image of [url]: from the cache when [useCache] and present, else downloaded (and then
     * cached when [useCache]). Null when the address is blank, the download fails or the body is
     * not an image.
     */
    suspend fun load(context: Context, url: String, useCache: Boolean = true): Bitmap? {
        if (url.isBlank()) return null
        if (useCache) cached(context, url)?.let { return it }
        return withContext(Dispatchers.IO) {
            runCatching {
                val request = Request.Builder().url(url).get().build()
                val bytes = SteamHttp.instance.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) return@use null
                    response.body?.bytes()
                } ?: return@runCatching null
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return@runCatching null
                if (useCache) {
                    val file = fileFor(context, url)
                    file.parentFile?.mkdirs()
                    val temporary = File(file.path + ".tmp")
                    temporary.writeBytes(bytes)
                    temporary.renameTo(file)
                }
                bitmap
            }.getOrNull()
        }
    }
}

/** A community page image (avatar, badge, game icon), cached. */
suspend fun loadPainter(context: Context, url: String): ImageBitmap? =
    SteamRemoteImageCache.load(context, url)?.asImageBitmap()

/** A screenshot thumbnail, cached. */
suspend fun loadScreenshotBitmap(context: Context, url: String): ImageBitmap? =
    SteamRemoteImageCache.load(context, url)?.asImageBitmap()

/** Loads sign-in captcha images; each captcha is fetched afresh, never cached. */
object CaptchaLoader {
    suspend fun loadBitmap(context: Context, url: String): ImageBitmap? =
        SteamRemoteImageCache.load(context, url, useCache = false)?.asImageBitmap()
}

/** Loads group-member avatars, cached. */
object ImageLoader {
    suspend fun load(context: Context, url: String): ImageBitmap? =
        SteamRemoteImageCache.load(context, url)?.asImageBitmap()
}

/** Reads images that are already in the cache, without going to the network. */
object ProtoReader {
    suspend fun loadBitmap(context: Context, url: String): ImageBitmap? =
        SteamRemoteImageCache.cached(context, url)?.asImageBitmap()
}
