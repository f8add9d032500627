/*
 * Draws an inner shadow over a node's content. After the content is drawn, it records the shape's
 * outline filled with the shadow color into an offscreen graphics layer. It then erases a copy of
 * the outline shifted by the shadow offset and blurs the layer. Finally it draws the layer clipped
 * to the shape, so only a soft rim inside the edge remains. The layer is created on attach and
 * released on detach, and the blur effect is rebuilt only when the pixel radius changes.
 */
package liquidglass.render

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlurEffect
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.layer.CompositingStrategy
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.requireGraphicsContext

internal class ShadowNode(
    var shape: Shape,
    var shadow: () -> LiquidGlassInnerShadow?,
) : Modifier.Node(),
    DrawModifierNode {
    /**
     * Property changes do not redraw the node by themselves. A redraw needs an explicit
     * invalidateDraw, such as the one in the element's update.
     */
    override val shouldAutoInvalidate = false
    private var layer: GraphicsLayer? = null
    private val paint = Paint()
    private val path = Path()
    /**
     * NaN never equals any radius, so the first draw after each attach always sets the render
     * effect.
     */
    private var lastScale = Float.NaN

    override fun onAttach() {
        lastScale = Float.NaN
        layer = requireGraphicsContext().createGraphicsLayer().apply {
            // Offscreen compositing makes the Clear blend erase only the layer's own pixels, not
            // what lies beneath it.
            compositingStrategy = CompositingStrategy.Offscreen
        }
    }

    override fun onDetach() {
        layer?.let { requireGraphicsContext().releaseGraphicsLayer(it) }
        layer = null
    }

    override fun ContentDrawScope.draw() {
        drawContent()

        val shadow = shadow() ?: return
        // With no layer, as before attach or after detach, only the content is drawn.
        val internalLayer = layer ?: return

        val radius = shadow.radius.toPx()
        val shadowOffset = shadow.offset
        val offset = Offset(shadowOffset.x.toPx(), shadowOffset.y.toPx())

        val outline = shape.createOutline(size, layoutDirection, this)
        path.reset()
        when (outline) {
            is Outline.Rectangle -> path.addRect(outline.rect)
            is Outline.Rounded -> path.addRoundRect(outline.roundRect)
            is Outline.Generic -> path.addPath(outline.path)
        }

        paint.color = shadow.color
        internalLayer.alpha = shadow.alpha
        internalLayer.blendMode = shadow.blendMode
        // For example, a 24.dp radius at density 2 is 48f px. The blur is rebuilt only when this
        // differs from the last value, and a radius of zero removes the blur entirely.
        if (lastScale != radius) {
            internalLayer.renderEffect =
                if (radius > 0f) {
                    BlurEffect(
                        radiusX = radius,
                        radiusY = radius,
                        edgeTreatment = TileMode.Decal,
                    )
                } else {
                    null
                }
            lastScale = radius
        }

        // Fill the outline, then erase an offset copy so only the rim stays.
        internalLayer.record {
            drawContext.canvas.run {
                save()
                clipPath(path)
                drawOutline(outline, paint)
                translate(offset.x, offset.y)
                // The shifted copy clears the fill where it overlaps, so only a band as wide as
                // the offset survives on the side facing away from the shift.
                drawOutline(outline, layerPaint)
                translate(-offset.x, -offset.y)
                restore()
            }
        }

        drawContext.canvas.run {
            save()
            clipPath(path)
            drawLayer(internalLayer)
            restore()
        }
    }
}
