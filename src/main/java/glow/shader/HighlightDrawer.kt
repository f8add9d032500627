/*
 * Draws a Highlight over the whole draw area. Empty input returns early, the stroke width is
 * clamped, the style supplies a shader, and a full-size rectangle is painted with it.
 */
package glow.shader

import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import runtimeshader.RuntimeShaderCache

fun ContentDrawScope.drawHighlight(
    highlight: Highlight,
    shape: Shape,
    runtimeShaderCache: RuntimeShaderCache,
    paint: Paint,
) {
    // Both a zero width and a zero alpha skip the work entirely.
    if (highlight.width.value <= 0f || highlight.alpha <= 0f) return

    val size = this.size
    if (size.width <= 0f || size.height <= 0f) return

    val widthPx = highlight.width.toPx()
    // The stroke can be at most half the shorter side. Example: 0.8dp at density 3 is 2.4px, and
    // in a 4px-tall view it is capped at 2px.
    val strokeWidth = widthPx.coerceAtMost(size.minDimension / 2f)

    val shader =
        with(highlight.style) {
            drawShader(
                shape = shape,
                strokeWidth = strokeWidth,
                alpha = highlight.alpha,
                runtimeShaderCache = runtimeShaderCache,
            )
        } ?: return

    // The caller owns the paint and reuses it. Only the shader and the blend mode are set here.
    paint.shader = shader
    paint.blendMode = highlight.style.blendMode

    drawIntoCanvas { canvas ->
        canvas.drawRect(0f, 0f, size.width, size.height, paint)
    }

    // The shader is cleared after drawing so the shared paint does not keep it, though the blend
    // mode stays set.
    paint.shader = null
}
