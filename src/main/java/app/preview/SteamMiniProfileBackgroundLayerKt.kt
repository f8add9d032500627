/*
 * Draws a decorative profile background for a steamId by stacking a cached image and, when
 * conditions allow, a video layer on top. A first produceState fetches a ProfileResult from
 * BackgroundMetadataCache, and a second decodes its image file on the IO dispatcher.
 * rememberMotionAllowed combines the caller's allowMotion flag with the lifecycle's resumed state
 * and the power-save mode. rememberPlaybackEnabled then holds a PlaybackSlot for as long as the
 * video view is attached.
 */
package app.preview

import android.content.Context
import android.content.Intent
import android.content.BroadcastReceiver
import android.content.IntentFilter
import android.graphics.Bitmap
import android.os.PowerManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.hash.BackgroundMetadataCache
import app.hash.ProfileResult
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.withContext

@Composable
fun SteamMiniProfileBackgroundLayer(
    steamId: String,
    enabled: Boolean,
    allowMotion: Boolean,
    onVideoRenderingChanged: (Boolean) -> Unit = {},
    modifier: Modifier = Modifier,
) {

    // Returning here means no remembered state or effects below are created while disabled, so
    // re-enabling starts them fresh.
    if (!enabled) {
        return
    }

    val context = LocalContext.current

    // The application context keeps the cache from being tied to this activity, and the instance
    // is looked up again only when the context changes.
    val cache = remember(context) {
        BackgroundMetadataCache.getInstance(context.applicationContext)
    }

    // This re-runs when steamId changes, and profile stays null until the lookup returns.
    // Cancellation is rethrown so that leaving composition stops the lookup, while any other
    // failure gives null and hides both layers.
    val profile by produceState<ProfileResult?>(initialValue = null, key1 = steamId, key2 = enabled) {
        value = if (!enabled) {
            null
        } else {
            try {
                cache.getBackground(steamId)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                null
            }
        }
    }

    val resolvedImageFile = profile?.imageFile

    // This is keyed by the image path rather than the profile, so a new result that points at the
    // same file is not decoded again.
    val imageBitmap by produceState<Bitmap?>(
        initialValue = null,
        key1 = resolvedImageFile?.absolutePath
    ) {
        value = try {
            profile?.imageFile?.let { file ->
                withContext(Dispatchers.IO) {
                    BitmapCache.loadBitmap(file)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            null
        }
    }

    val playbackAllowed = rememberMotionAllowed(allowMotion = allowMotion)
    // This is true only when the video file exists as a regular file, so a missing file gives
    // false.
    val videoAvailable = profile?.videoFile?.isFile == true
    // This fires on first composition and again each time availability flips. It reports that a
    // file exists, not that the video view actually attached.
    LaunchedEffect(videoAvailable) {
        onVideoRenderingChanged(videoAvailable)
    }
    val shouldAttachVideo = rememberPlaybackEnabled(
        active = playbackAllowed && videoAvailable
    )

    // The empty semantics block hides both layers from accessibility services.
    Box(
        modifier = modifier.clearAndSetSemantics { }
    ) {
        // The image is declared first, so the video layer drawn after it sits on top.
        imageBitmap?.let { bitmap ->
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Crop
            )
        }

        val resolvedVideo = profile?.videoFile
        // For example, with a video file present but the screen paused, shouldAttachVideo turns
        // false, the view leaves composition and onRelease resets it.
        if (resolvedVideo != null && shouldAttachVideo) {
            SteamMiniProfileVideo(
                file = resolvedVideo,
                allowMotion = playbackAllowed,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

private fun createProfileView(context: Context): VideoTextureView {
    return VideoTextureView(context).apply {
        // Turning off clicks and focus keeps the background from taking touches or focus from
        // content above it.
        isClickable = false
        isFocusable = false
    }
}

@Composable
private fun SteamMiniProfileVideo(
    file: File,
    allowMotion: Boolean,
    modifier: Modifier = Modifier,
) {
    // The factory runs once per attached view, and update re-applies the file and motion flag on
    // recomposition.
    AndroidView(
        factory = { context -> createProfileView(context) },
        modifier = modifier
            .clearAndSetSemantics { },
        onRelease = VideoTextureView::reset,
        update = { view -> view.setVideo(file, allowMotion) }
    )
}

@Composable
private fun rememberPlaybackEnabled(active: Boolean): Boolean {
    return produceState(
        initialValue = false,
        key1 = active
    ) {
        // When inactive, this reports false and returns without acquiring, so no slot is held.
        if (!active) {
            value = false
            return@produceState
        }

        // Holds a shared playback slot until this effect is cancelled.
        PlaybackSlot.acquire()
        // The finally block releases the slot on cancellation, which happens when active changes
        // or the caller leaves composition. value becomes true only after acquire returns.
        try {
            value = true
            awaitCancellation()
        } finally {
            value = false
            PlaybackSlot.release()
        }
    }.value
}

@Composable
private fun rememberMotionAllowed(allowMotion: Boolean): Boolean {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    val powerManager = remember(context) {
        context.getSystemService(Context.POWER_SERVICE) as PowerManager
    }

    // Both states are remembered without keys, so the initial snapshot is taken once and later
    // changes arrive only through the observer and the receiver.
    val resumed = remember {
        mutableStateOf(
            lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        )
    }

    val powerSaveMode = remember {
        mutableStateOf(
            powerManager.isPowerSaveMode
        )
    }

    DisposableEffect(
        lifecycleOwner,
        powerManager
    ) {

        val lifecycleObserver = object : LifecycleEventObserver {
            override fun onStateChanged(
                source: LifecycleOwner,
                event: Lifecycle.Event
            ) {
                // Reading currentState instead of the event means any event brings the flag up to
                // date.
                resumed.value = lifecycleOwner.lifecycle.currentState
                    .isAtLeast(Lifecycle.State.RESUMED)
            }
        }

        val powerReceiver = object : BroadcastReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent
            ) {
                powerSaveMode.value = powerManager.isPowerSaveMode
            }
        }

        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

        // If registration fails, powerSaveMode keeps its initial value. Unregistering is wrapped
        // too because unregistering a receiver that was never registered throws.
        runCatching {
            context.registerReceiver(
                powerReceiver,
                IntentFilter(
                    PowerManager.ACTION_POWER_SAVE_MODE_CHANGED
                )
            )
        }

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
            runCatching {
                context.unregisterReceiver(powerReceiver)
            }
        }
    }

    // For example, allowMotion true while resumed but in power-save mode gives false.
    return allowMotion && resumed.value && !powerSaveMode.value
}
