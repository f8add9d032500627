/*
 * Wraps a shape-producing lambda in a Shape that reuses the last Outline while its inputs stay the
 * same. Each createOutline call on outlineProvider evaluates shapeBlock and drops the cache when
 * the returned shape is not equal to the previous one. It rebuilds the outline when the size, the
 * layout direction or the density value changes, and all calls through one instance share these
 * fields.
 */
package app.graphics.blur

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

internal class ShapeOutlineCache(var shapeBlock: () -> Shape) {

    private var cachedShape: Shape? = null
    private var cachedOutline: Outline? = null
    private var cachedLayoutDirection: LayoutDirection? = null
    private var cachedDensity: Float? = null
    private var cachedSize: Size = Size.Unspecified

    /**
     * Proxy [Shape] that always calls [shapeBlock] and keeps a cached copy of the returned
     * Outline if the shape, size, direction or density have not changed.
     */
    val outlineProvider = object : Shape {
        override fun createOutline(
            size: Size,
            layoutDirection: LayoutDirection,
            density: Density
        ): Outline {
            val shape = shapeBlock()
            if (cachedShape != shape) {
                cachedShape = shape
                cachedOutline = null
            }
            // Only density.density is compared, so a Density that differs only in fontScale reuses
            // the cached outline.
            if (cachedOutline == null ||
                cachedSize != size ||
                cachedLayoutDirection != layoutDirection ||
                cachedDensity != density.density
            ) {
                cachedSize = size
                cachedLayoutDirection = layoutDirection
                cachedDensity = density.density

                cachedOutline = shape.createOutline(size, layoutDirection, density)
            }
            return cachedOutline!!
        }
    }

    /**
     * Evaluates shapeBlock on every read and bypasses the cache.
     */
    val shape: Shape
        get() = shapeBlock()
}
