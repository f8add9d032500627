/*
 * Merges two backdrops into one. A draw call passes the same density, coordinates, layer block and
 * downscale factor to the first backdrop and then to the second, so the second draws on top of the
 * first.
 */
package liquidglass.render

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import liquidglass.backdrop.Backdrop

/** Composes two backdrops into a single draw pass. */
internal class CombinedBackdrop(
    private val first: Backdrop,
    private val second: Backdrop,
) : Backdrop {
    /**
     * Set when either input is already combined, so nesting a combined backdrop keeps the flag.
     */
    override val isCombined: Boolean = first.isCombined || second.isCombined
    /**
     * Both scales are read on each access. The first scale comes only from the first backdrop, and
     * the second scale only from the second.
     */
    override val firstScale: Float get() = first.firstScale
    override val secondScale: Float get() = second.secondScale

    override fun DrawScope.drawBackdrop(
        density: Density,
        coordinates: LayoutCoordinates?,
        layerBlock: (GraphicsLayerScope.() -> Unit)?,
        downscaleFactor: Int,
    ) {
        with(first) { drawBackdrop(density, coordinates, layerBlock, downscaleFactor) }
        with(second) { drawBackdrop(density, coordinates, layerBlock, downscaleFactor) }
    }
}
