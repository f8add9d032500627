package app.result

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.ui.fetchRemoteBytes
import app.ui.loadRemoteBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException

/** The texts of the fullscreen image viewer, as string resources its caller picks. */
data class SteamFullscreenImageViewerStrings(
    /** "Saved as %1$s". */
    @StringRes val savedTemplate: Int,
    @StringRes val permissionDenied: Int,
    @StringRes val invalidImage: Int,
    @StringRes val unsupportedFormat: Int,
    @StringRes val tooLarge: Int,
    @StringRes val saveFailed: Int,
    /** "Image %1$d". */
    @StringRes val imageDescriptionTemplate: Int,
    @StringRes val image: Int,
    @StringRes val close: Int,
    @StringRes val save: Int,
    @StringRes val saving: Int,
    /** "%1$d / %2$d". */
    @StringRes val pageTemplate: Int,
    @StringRes val prev: Int,
    @StringRes val next: Int,
)

/** How saving one image of the viewer ended. */
sealed interface ImportResult {
    data class Success(val displayName: String) : ImportResult
    data object PermissionRequired : ImportResult
    data object InvalidSource : ImportResult
    data object UnsupportedImage : ImportResult
    data object TooLarge : ImportResult
    data object NetworkFailure : ImportResult
    data object StorageFailure : ImportResult
}

/** Saves a viewed image into the device's Pictures/Steam folder. */
class SteamImageSaver(private val context: Context) {
    /** Before Android 10 writing to Pictures needs the storage permission. */
    fun needsStoragePermission(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED

    /** Downloads [url] and stores it as "[fileStem].<its type's extension>". */
    suspend fun save(url: String, fileStem: String): ImportResult = withContext(Dispatchers.IO) {
        if (!url.startsWith("https://") && !url.startsWith("http://")) return@withContext ImportResult.InvalidSource
        if (needsStoragePermission()) return@withContext ImportResult.PermissionRequired
        val bytes = try {
            fetchRemoteBytes(url)
        } catch (_: IOException) {
            return@withContext ImportResult.NetworkFailure
        }
        if (bytes.size > MAX_BYTES) return@withContext ImportResult.TooLarge
        val (mimeType, extension) = imageTypeOf(bytes) ?: return@withContext ImportResult.UnsupportedImage
        val stem = fileStem.replace(Regex("[\\\\/:*?\"<>|]"), "_").trim().ifEmpty { "steam-image" }
        val displayName = "$stem.$extension"
        runCatching { write(displayName, mimeType, bytes) }
            .fold({ ImportResult.Success(displayName) }, { ImportResult.StorageFailure })
    }

    private fun write(displayName: String, mimeType: String, bytes: ByteArray) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
                put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                put(MediaStore.MediaColumns.RELATIVE_PATH, "${Environment.DIRECTORY_PICTURES}/$FOLDER")
            }
            val resolver = context.contentResolver
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: throw IOException("No media entry")
            try {
                resolver.openOutputStream(uri)?.use { it.write(bytes) } ?: throw IOException("No output stream")
            } catch (e: Exception) {
                resolver.delete(uri, null, null)
                throw e
            }
        } else {
            @Suppress("DEPRECATION")
            val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), FOLDER)
            if (!folder.isDirectory && !folder.mkdirs()) throw IOException("Unable to create $folder")
            File(folder, displayName).writeBytes(bytes)
        }
    }

    private companion object {
        const val FOLDER = "Steam"
        const val MAX_BYTES = 50 * 1024 * 1024

        /** The image type from the file's first bytes (JPEG, PNG, GIF, WebP), or null. */
        fun imageTypeOf(bytes: ByteArray): Pair<String, String>? {
            fun at(index: Int) = bytes.getOrNull(index)?.toInt()?.and(0xFF)
            fun ascii(from: Int, text: String) = text.indices.all { at(from + it) == text[it].code }
            return when {
                at(0) == 0xFF && at(1) == 0xD8 && at(2) == 0xFF -> "image/jpeg" to "jpg"
                at(0) == 0x89 && ascii(1, "PNG") -> "image/png" to "png"
                ascii(0, "GIF8") -> "image/gif" to "gif"
                ascii(0, "RIFF") && ascii(8, "WEBP") -> "image/webp" to "webp"
                else -> null
            }
        }
    }
}

/** One page of the viewer: the image, fitted, with pinch zoom and pan; [fallbackLabel] while it loads or when it fails. */
@Composable
internal fun ZoomableSteamImage(url: String, contentDescription: String, fallbackLabel: String) {
    val bitmap by produceState<Bitmap?>(null, url) { value = loadRemoteBitmap(url) }
    var scale by remember(url) { mutableFloatStateOf(1f) }
    var offset by remember(url) { mutableStateOf(Offset.Zero) }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(url) {
                detectTransformGestures { _, pan, zoom, _ ->
                    scale = (scale * zoom).coerceIn(1f, 5f)
                    offset = if (scale == 1f) Offset.Zero else offset + pan
                }
            },
        contentAlignment = Alignment.Center,
    ) {
        val image = bitmap
        if (image == null) {
            Text(fallbackLabel, color = Color.White)
        } else {
            Image(
                bitmap = image.asImageBitmap(),
                contentDescription = contentDescription,
                contentScale = ContentScale.Fit,
                modifier = Modifier.fillMaxSize().graphicsLayer {
                    scaleX = scale
                    scaleY = scale
                    translationX = offset.x
                    translationY = offset.y
                },
            )
        }
    }
}

/** The viewer's top bar: close, the title, and save (disabled while a save runs). */
@Composable
internal fun SteamFullscreenImageViewerContent(
    title: String,
    saving: Boolean,
    closeLabel: String,
    saveLabel: String,
    savingLabel: String,
    onClose: () -> Unit,
    onSave: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TextButton(onClick = onClose) { Text(closeLabel, color = Color.White) }
        Text(
            title,
            modifier = Modifier.weight(1f).padding(horizontal = 8.dp),
            color = Color.White,
            style = MaterialTheme.typography.titleMedium,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        TextButton(onClick = onSave, enabled = !saving) { Text(if (saving) savingLabel else saveLabel, color = if (saving) Color.Gray else Color.White) }
    }
}

/** Previous and next below the pages, with the page count between them. */
@Composable
internal fun SteamFullscreenImageViewerNavigation(
    currentPage: Int,
    pageCount: Int,
    pageLabel: String,
    prevLabel: String,
    nextLabel: String,
    onPrev: () -> Unit,
    onNext: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TextButton(onClick = onPrev, enabled = currentPage > 0) { Text(prevLabel, color = if (currentPage > 0) Color.White else Color.Gray) }
        Text(pageLabel, color = Color.White)
        TextButton(onClick = onNext, enabled = currentPage < pageCount - 1) {
            Text(nextLabel, color = if (currentPage < pageCount - 1) Color.White else Color.Gray)
        }
    }
}
