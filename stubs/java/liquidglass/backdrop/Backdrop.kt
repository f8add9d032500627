package liquidglass.backdrop

/*
 * Stand-in for the backdrop library (io.github.kyant0:backdrop, package com.kyant.backdrop) in the version
 * this app was built against: Maven Central serves only 1.0.0, whose Backdrop has no downscale factor,
 * combined scales or shader-support check. It does the library's plain job: a layerBackdrop modifier records
 * the content it wraps into a graphics layer, and a glass surface draws that layer back at its own place.
 * No refraction or blur; the layer block and downscale factor are accepted and not applied.
 */

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density

/** Something a glass surface can draw behind itself. */
interface Backdrop {
    /** Whether this backdrop draws several others. */
    val isCombined: Boolean get() = false
    val firstScale: Float get() = 1f
    val secondScale: Float get() = 1f

    /** Draws the backdrop as seen from [coordinates] (the glass surface), or from its origin when null. */
    fun DrawScope.drawBackdrop(
        density: Density,
        coordinates: LayoutCoordinates?,
        layerBlock: (GraphicsLayerScope.() -> Unit)?,
        downscaleFactor: Int,
    )
}

/** The content under a [layerBackdrop] modifier, recorded into [graphicsLayer]. */
class LayerBackdrop(val graphicsLayer: GraphicsLayer) : Backdrop {
    internal var layerCoordinates: LayoutCoordinates? = null

    override fun DrawScope.drawBackdrop(
        density: Density,
        coordinates: LayoutCoordinates?,
        layerBlock: (GraphicsLayerScope.() -> Unit)?,
        downscaleFactor: Int,
    ) {
        val source = layerCoordinates
        val offset = if (coordinates != null && source != null && coordinates.isAttached && source.isAttached) {
            source.localPositionOf(coordinates, Offset.Zero)
        } else Offset.Zero
        translate(-offset.x, -offset.y) { drawLayer(graphicsLayer) }
    }
}

@Composable
fun rememberLayerBackdrop(): LayerBackdrop {
    val layer = rememberGraphicsLayer()
    return remember(layer) { LayerBackdrop(layer) }
}

/** Records what this modifier wraps into [backdrop] (and draws it as usual). */
fun Modifier.layerBackdrop(backdrop: LayerBackdrop): Modifier =
    onGloballyPositioned { backdrop.layerCoordinates = it }
        .drawWithContent {
            backdrop.graphicsLayer.record { this@drawWithContent.drawContent() }
            drawLayer(backdrop.graphicsLayer)
        }

/** Whether the device can run the runtime shaders of the glass look (Android 13 and later). */
object RuntimeShaderSupport {
    fun isSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}
