package app.liquidglass.dock

import androidx.compose.ui.Modifier

/** The dock's names for the motion state that [PagerState] keeps. */
internal object LiquidGlassDockMotion {
    fun resolveTargetIndex(offset: Float, travel: Float, itemSize: Float, count: Int, dragSpec: LiquidGlassDockDragSpec): Int =
        app.liquidglass.dock.resolveTargetIndex(offset, travel, itemSize, count, dragSpec)
}

/** Horizontal shift of the dock in px while the indicator is dragged. */
internal val PagerState.dragOffset: Float get() = settleValue

internal val PagerState.velocity: Float get() = velocityValue

internal fun PagerState.setItemPressed(pressed: Boolean) = setPressed(pressed)

/** Drag of the indicator across items [itemWidthPx] wide. */
internal fun Modifier.liquidGlassDockGestures(state: PagerState, itemWidthPx: Float): Modifier =
    motionDragModifier(state, itemWidthPx)
