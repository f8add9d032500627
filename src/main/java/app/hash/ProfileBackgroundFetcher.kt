package app.hash

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * Downloads a mini-profile background video into the app's cache, with a still frame taken from
 * it, and keeps that cache under [MAX_CACHE_BYTES].
 */
class ProfileBackgroundFetcher(context: Context) {
    private val directory = File(context.applicationContext.cacheDir, "steam_mini_profile_backgrounds")
    private val client = steam.SteamHttp.instance

    /** The cached files of [background]; null when its video cannot be fetched. */
    suspend fun resolve(background: SteamMiniProfileBackground): ProfileResult? = withContext(Dispatchers.IO) {
        val url = background.getPreferredUrl()?.takeIf { it.isNotBlank() } ?: return@withContext null
        val key = hashKey(url)
        val extension = if (url == background.mp4Url) "mp4" else "webm"
        val video = File(directory, "$key.$extension")
        val image = File(directory, "$key.jpg")
        runCatching {
            if (!video.isFile) download(url, video)
            if (!image.isFile) extractFrame(video, image)
            trimCacheDirectory(directory, MAX_CACHE_BYTES, setOf(video.absolutePath, image.absolutePath))
            ProfileResult(imageFile = image.takeIf { it.isFile }, videoFile = video)
        }.getOrNull()
    }

    // Written to a ".part" file first, so a broken download never passes for a cached video.
    private fun download(url: String, target: File) {
        directory.mkdirs()
        val partial = File(directory, "${target.name}.part")
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) error("HTTP ${response.code}")
            val body = response.body ?: error("empty body")
            partial.outputStream().use { out -> body.byteStream().copyTo(out) }
        }
        if (!partial.renameTo(target)) {
            partial.delete()
            error("cannot store ${target.name}")
        }
    }

    private fun extractFrame(video: File, target: File) {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(video.absolutePath)
            val frame = retriever.getFrameAtTime(0L) ?: return
            val scaled = scaleToWidth(frame, MAX_FRAME_WIDTH)
            target.outputStream().use { out -> scaled.compress(Bitmap.CompressFormat.JPEG, 85, out) }
        } finally {
            retriever.release()
        }
    }

    private companion object {
        const val MAX_CACHE_BYTES = 64L * 1024 * 1024
        const val MAX_FRAME_WIDTH = 720
    }
}
