package app.ui.preview

import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.OpenInNew
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.RestartAlt
import androidx.compose.material.icons.filled.RotateRight
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.ZoomIn
import androidx.compose.material.icons.filled.ZoomOut
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.fetchRemoteBytes
import app.ui.loadRemoteBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/** The string resources the preview shows; pageIndicator takes the page number and the count. */
data class ImagePreviewLabels(
    @StringRes val contentDescription: Int,
    @StringRes val back: Int,
    @StringRes val zoomOut: Int,
    @StringRes val share: Int,
    @StringRes val zoomIn: Int,
    @StringRes val download: Int,
    @StringRes val resetZoom: Int,
    @StringRes val downloadSuccess: Int,
    @StringRes val downloadFailed: Int,
    @StringRes val pageIndicator: Int,
    @StringRes val openOriginal: Int,
    @StringRes val shareFailed: Int,
    @StringRes val rotate: Int,
    @StringRes val save: Int,
)

/**
 * Full-screen pager over [imageUrls], starting at [initialIndex]. Each image can be zoomed (pinch or
 * buttons), rotated, shared (its link), opened in a browser, or saved to the device's pictures under
 * [fileName] of its index.
 */
@Composable
fun FullscreenPreview(
    title: String,
    imageUrls: List<String>,
    initialIndex: Int,
    fileName: (Int) -> String,
    labels: ImagePreviewLabels,
    onDismiss: () -> Unit,
) {
    if (imageUrls.isEmpty()) return
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val pagerState = rememberPagerState(initialIndex.coerceIn(0, imageUrls.lastIndex)) { imageUrls.size }
    var scale by remember { mutableFloatStateOf(1f) }
    var rotation by remember { mutableFloatStateOf(0f) }
    val transformState = rememberTransformableState { zoom, _, _ -> scale = (scale * zoom).coerceIn(1f, 5f) }
    val current = pagerState.currentPage

    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Column(Modifier.fillMaxSize().background(Color.Black)) {
            Row(Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onDismiss) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(labels.back), tint = Color.White)
                }
                Column(Modifier.weight(1f)) {
                    Text(title, color = Color.White, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    Text(stringResource(labels.pageIndicator, current + 1, imageUrls.size), color = Color.White.copy(alpha = 0.7f))
                }
                IconButton(onClick = { rotation = (rotation + 90f) % 360f }) {
                    Icon(Icons.Default.RotateRight, stringResource(labels.rotate), tint = Color.White)
                }
                IconButton(onClick = { shareLink(context, imageUrls[current], labels) }) {
                    Icon(Icons.Default.Share, stringResource(labels.share), tint = Color.White)
                }
                IconButton(onClick = { openLink(context, imageUrls[current]) }) {
                    Icon(Icons.AutoMirrored.Filled.OpenInNew, stringResource(labels.openOriginal), tint = Color.White)
                }
                IconButton(onClick = {
                    val url = imageUrls[current]
                    val name = fileName(current)
                    scope.launch {
                        val saved = withContext(Dispatchers.IO) { runCatching { saveToPictures(context, url, name) }.isSuccess }
                        Toast.makeText(context, if (saved) labels.downloadSuccess else labels.downloadFailed, Toast.LENGTH_SHORT).show()
                    }
                }) {
                    Icon(Icons.Default.Download, stringResource(labels.download), tint = Color.White)
                }
            }
            HorizontalPager(pagerState, Modifier.weight(1f).fillMaxWidth(), userScrollEnabled = scale == 1f) { page ->
                val bitmap by produceState<android.graphics.Bitmap?>(null, imageUrls[page]) { value = loadRemoteBitmap(imageUrls[page]) }
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    val image = bitmap
                    if (image == null) {
                        CircularProgressIndicator(color = Color.White)
                    } else {
                        Image(
                            image.asImageBitmap(),
                            contentDescription = stringResource(labels.contentDescription),
                            modifier = Modifier
                                .fillMaxSize()
                                .transformable(transformState)
                                .graphicsLayer {
                                    val visible = page == current
                                    scaleX = if (visible) scale else 1f
                                    scaleY = if (visible) scale else 1f
                                    rotationZ = if (visible) rotation else 0f
                                },
                            contentScale = ContentScale.Fit,
                        )
                    }
                }
            }
            Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Center) {
                IconButton(onClick = { scale = (scale / 1.5f).coerceAtLeast(1f) }) {
                    Icon(Icons.Default.ZoomOut, stringResource(labels.zoomOut), tint = Color.White)
                }
                IconButton(onClick = { scale = 1f; rotation = 0f }) {
                    Icon(Icons.Default.RestartAlt, stringResource(labels.resetZoom), tint = Color.White)
                }
                IconButton(onClick = { scale = (scale * 1.5f).coerceAtMost(5f) }) {
                    Icon(Icons.Default.ZoomIn, stringResource(labels.zoomIn), tint = Color.White)
                }
            }
        }
    }
}

private fun shareLink(context: Context, url: String, labels: ImagePreviewLabels) {
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
    try {
        context.startActivity(Intent.createChooser(send, context.getString(labels.share)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (_: ActivityNotFoundException) {
        Toast.makeText(context, labels.shareFailed, Toast.LENGTH_SHORT).show()
    }
}

private fun openLink(context: Context, url: String) {
    runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
}

/** Downloads [url] into the shared Pictures folder as [name].jpg. */
private fun saveToPictures(context: Context, url: String, name: String) {
    val bytes = fetchRemoteBytes(url)
    val fileName = if (name.contains('.')) name else "$name.jpg"
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: error("No media store entry")
        resolver.openOutputStream(uri)?.use { it.write(bytes) } ?: error("No output stream")
    } else {
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: error("No pictures folder")
        File(dir, fileName).writeBytes(bytes)
    }
}
