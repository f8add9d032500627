/*
 * Plays a muted, looping video file on a TextureView, building a MediaPlayer only when both a path
 * from setVideo and a Surface from the texture callbacks exist. preparePlayer builds the player
 * and is reached from setVideo, onSurfaceTextureAvailable and delayed retries; once its guards
 * pass, it first releases any earlier player. The view stays transparent until the first frame
 * renders and then fades in. A failure releases the player and, while playback is wanted,
 * schedules a retry, at most two until a frame renders or the path changes. reset, detaching and
 * surface destruction cancel retries and free the player and surface.
 */
package app.preview

import logging.AppLogger

import android.content.Context
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView

import java.io.File

internal class VideoTextureView(
    context: Context,
    attrs: AttributeSet? = null
) : TextureView(context, attrs), TextureView.SurfaceTextureListener {

    private var mediaPlayer: MediaPlayer? = null
    private var surface: Surface? = null
    private var videoPath: String? = null
    /**
     * Desired state, applied by syncPlaybackState only once the player is prepared.
     */
    private var shouldPlay = false
    private var isPrepared = false
    private var videoWidth = 0
    private var videoHeight = 0
    private var retryCount = 0
    private var retryRunnable: Runnable? = null

    init {
        surfaceTextureListener = this
        isOpaque = false
        // Kept invisible until MEDIA_INFO_VIDEO_RENDERING_START, so no empty or stale frame shows.
        alpha = 0f
    }

    fun setVideo(file: File, playing: Boolean) {
        shouldPlay = playing
        val path = file.absolutePath
        if (videoPath != path) {
            cancelRetry()
            retryCount = 0
            videoPath = path
            preparePlayer()
        } else if (mediaPlayer == null && surface != null) {
            cancelRetry()
            preparePlayer()
        } else {
            syncPlaybackState()
        }
    }

    private fun preparePlayer() {
        val path = videoPath ?: return
        val targetSurface = surface ?: return
        cancelRetry()
        releasePlayer()
        animate().cancel()
        alpha = 0f
        isPrepared = false
        try {
            // mediaPlayer is set before any setup call, so a throw below lets
            // handlePlaybackFailure release this half-built player.
            val newPlayer = MediaPlayer().also { mediaPlayer = it }.apply {
                isLooping = true
                setVolume(0f, 0f)
                setSurface(targetSurface)
                setDataSource(path)
                setOnVideoSizeChangedListener { _, width, height ->
                    this@VideoTextureView.videoWidth = width
                    this@VideoTextureView.videoHeight = height
                    updateTransform()
                }
                setOnPreparedListener {
                    isPrepared = true
                    syncPlaybackState()
                }
                setOnInfoListener { _, what, _ ->
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        retryCount = 0
                        // A rendered frame counts as success, so the retry budget restarts.
                        animate().alpha(1f).setDuration(180).start()
                    }
                    false
                }
                setOnErrorListener { _, what, extra ->
                    AppLogger.log("mini_profile_playback error file=${File(path).name} what=$what extra=$extra retry=$retryCount")
                    handlePlaybackFailure(path)
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call a completion listener.
                    true
                }
                // Setup stops here; start or pause waits for the prepared callback.
                prepareAsync()
            }
            mediaPlayer = newPlayer
        } catch (error: Throwable) {
            AppLogger.log("mini_profile_playback prepare_failed file=${File(path).name} type=${error::class.java.simpleName} retry=$retryCount")
            handlePlaybackFailure(path)
        }
    }

    private fun handlePlaybackFailure(path: String) {
        animate().cancel()
        alpha = 0f
        releasePlayer()
        if (shouldPlay) {
            scheduleRetry(path)
        }
    }

    private fun scheduleRetry(path: String) {
        // With retryCount at 2, or a retry already pending, no further retry is queued.
        if (retryCount >= 2 || retryRunnable != null) return
        retryCount += 1
        val runnable = Runnable {
            retryRunnable = null
            // Conditions are checked again because the path, the surface or the wish to play may
            // have changed during the 650 ms wait.
            if (videoPath == path && shouldPlay && surface != null && mediaPlayer == null) {
                preparePlayer()
            }
        }
        retryRunnable = runnable
        postDelayed(runnable, 650)
    }

    private fun cancelRetry() {
        retryRunnable?.let(::removeCallbacks)
        retryRunnable = null
    }

    private fun syncPlaybackState() {
        val path = videoPath ?: return
        val player = mediaPlayer ?: return
        // start and pause are only attempted after onPrepared, since the player is not ready
        // before that.
        if (!isPrepared) return
        try {
            if (shouldPlay) {
                if (!player.isPlaying) player.start()
            } else if (player.isPlaying) {
                player.pause()
            }
        } catch (error: Throwable) {
            AppLogger.log("mini_profile_playback update_failed file=${File(path).name} type=${error::class.java.simpleName} retry=$retryCount")
            handlePlaybackFailure(path)
        }
    }

    private fun releasePlayer() {
        isPrepared = false
        val oldPlayer = mediaPlayer
        mediaPlayer = null
        // Release errors are swallowed, so teardown always leaves mediaPlayer null.
        oldPlayer?.let { runCatching { it.release() } }
    }

    fun reset() {
        cancelRetry()
        animate().cancel()
        releasePlayer()
        surface?.release()
        surface = null
        videoPath = null
        retryCount = 0
        alpha = 0f
    }

    override fun onDetachedFromWindow() {
        reset()
        super.onDetachedFromWindow()
    }

    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        cancelRetry()
        surface?.release()
        surface = Surface(texture)
        preparePlayer()
    }

    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {
        updateTransform()
    }

    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
        cancelRetry()
        releasePlayer()
        surface?.release()
        surface = null
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) = Unit

    private fun updateTransform() {
        // Does nothing until both the view and the video report positive sizes; the size-changed
        // callbacks call it again later.
        if (width <= 0 || height <= 0 || videoWidth <= 0 || videoHeight <= 0) return
        val scale = fitScale(width, height, videoWidth, videoHeight)
        val matrix = Matrix().apply {
            // Scaling about the view centre keeps the video centred.
            setScale(scale.scaleX, scale.scaleY, width / 2f, height / 2f)
        }
        setTransform(matrix)
    }

}
