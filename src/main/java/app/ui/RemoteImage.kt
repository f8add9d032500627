package app.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Space that bars drawn over the bottom of the screen take; content pads itself by it. */
val LocalBottomInset = staticCompositionLocalOf { 0.dp }

/** An image fetched from [url]; the box stays empty while it loads and when it fails. */
@Composable
fun RemoteImage(
    url: String?,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Crop,
) {
    val bitmap by produceState<Bitmap?>(null, url) {
        value = if (url.isNullOrBlank()) null else loadRemoteBitmap(url)
    }
    Box(modifier) {
        bitmap?.let {
            Image(it.asImageBitmap(), contentDescription, Modifier.matchParentSize(), contentScale = contentScale)
        }
    }
}

/** Downloads [url] and decodes it, or null when either fails. */
suspend fun loadRemoteBitmap(url: String): Bitmap? = withContext(Dispatchers.IO) {
    runCatching { fetchRemoteBytes(url).let { BitmapFactory.decodeByteArray(it, 0, it.size) } }.getOrNull()
}

/** The body of a GET of [url]; throws on a network error or a non-2xx status. */
fun fetchRemoteBytes(url: String): ByteArray =
    steam.SteamHttp.instance.newCall(okhttp3.Request.Builder().url(url).build()).execute().use { response ->
        if (!response.isSuccessful) throw java.io.IOException("HTTP ${response.code}")
        response.body!!.bytes()
    }
