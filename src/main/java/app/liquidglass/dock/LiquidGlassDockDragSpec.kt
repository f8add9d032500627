/*
 * Default tuning values for dragging the dock, including overscroll limits and fling projection.
 */
package app.liquidglass.dock

internal data class LiquidGlassDockDragSpec(
    val baseResistance: Float = 1.02f,
    val overscrollResistance: Float = 0.34f,
    val overscrollLimitItems: Float = 0.5f,
    val flingProjectionTimeSeconds: Float = 0.2f,
    val maxReleaseStepCount: Int = 1,
)
