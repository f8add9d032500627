package liquidglass.render

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Shape

/** Erases the offset copy of the outline, leaving only the shadow rim. */
internal val layerPaint = Paint().apply { blendMode = BlendMode.Clear }

/**
 * Draws an inner shadow on the content, clipped to [shape]. The shadow is the blurred inverse of
 * the shape offset inward, producing a soft rim around the glass edge.
 */
fun Modifier.applyShadow(
    shape: Shape,
    shadow: () -> LiquidGlassInnerShadow?,
): Modifier = this then ShadowNodeElement(shape, shadow)
