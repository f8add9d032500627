/*
 * Loads a profile image through a shared loader as a Compose bitmap. It returns null while
 * loading, and also when the address is null or blank or no bitmap comes back.
 */
package achievement.comparison.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import app.hash.MiniProfileStore as ProfileImageLoader

@Composable
fun rememberSteamProfileViewerImage(imageUrl: String?): ImageBitmap? {
    val context = LocalContext.current
    // Fetched once per context, using the application context rather than the calling one.
    val loader = remember(context) { ProfileImageLoader.getInstance(context.applicationContext) }
    // A new imageUrl restarts the producer, but the old image stays until value is reassigned, so
    // every early exit sets null explicitly.
    val image = produceState<ImageBitmap?>(null, imageUrl) {
        if (imageUrl == null) {
            value = null
            return@produceState
        }
        // A blank address loads nothing.
        val key = if (imageUrl.isBlank()) null else imageUrl
        if (key == null) {
            value = null
            return@produceState
        }
        val bitmap = loader.loadBitmap(key)
        value = if (bitmap != null) bitmap.asImageBitmap() else null
    }
    return image.value
}
