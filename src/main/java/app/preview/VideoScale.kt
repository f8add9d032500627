package app.preview

/** The TextureView transform that fills the view with the video without distorting it. */
data class VideoScale(val scaleX: Float, val scaleY: Float)

/** Centre-crop: the video covers the whole view, and the overflow of one side is cut off. */
fun fitScale(viewWidth: Int, viewHeight: Int, videoWidth: Int, videoHeight: Int): VideoScale {
    val scale = maxOf(viewWidth.toFloat() / videoWidth, viewHeight.toFloat() / videoHeight)
    return VideoScale(
        scaleX = videoWidth * scale / viewWidth,
        scaleY = videoHeight * scale / viewHeight,
    )
}
