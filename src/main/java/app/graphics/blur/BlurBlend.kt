package app.graphics.blur

/** A blend between two blur levels: [fromLevel] at progress 0, [toLevel] at progress 1. */
internal data class BlurBlend(val fromLevel: Int, val toLevel: Int, val progress: Float)
