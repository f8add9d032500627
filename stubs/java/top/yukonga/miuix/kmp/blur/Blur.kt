package top.yukonga.miuix.kmp.blur

/*
 * Stand-in for the miuix blur library (top.yukonga.miuix.kmp:miuix-blur, package top.yukonga.miuix.kmp.blur),
 * which no registry here serves. Only the members the app calls. It does the library's plain job on the
 * backdrop stand-in (liquidglass.backdrop): drawBackdrop draws the backdrop behind a surface, clipped to its
 * shape, through a blur and a colour-control RenderEffect (Android 12 and later; unfiltered before), then the
 * surface colour and the content. Lens refraction is not applied and the highlight is not drawn.
 */

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.RenderEffect
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asComposeRenderEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import liquidglass.backdrop.Backdrop
import liquidglass.backdrop.LayerBackdrop
import liquidglass.backdrop.layerBackdrop as recordInto

/** Collects the effects applied to the backdrop of one surface, in call order. */
class BackdropEffectScope(density: Density) : Density by density {
    internal var effect: RenderEffect? = null
        private set

    internal fun chain(next: RenderEffect) {
        effect = effect?.let { if (Build.VERSION.SDK_INT >= 31) RenderEffect.createChainEffect(next, it) else null } ?: next
    }

    /** Edge refraction of the library (a runtime shader): accepted, the backdrop is drawn unrefracted. */
    fun lens(refractionHeight: Float, refractionAmount: Float, depthEffect: Boolean = false, chromaticAberration: Float = 0f) = Unit
}

/** Gaussian blur of the backdrop, radii in pixels. */
fun BackdropEffectScope.blur(radiusX: Float, radiusY: Float) {
    if (Build.VERSION.SDK_INT >= 31 && (radiusX > 0f || radiusY > 0f)) {
        chain(RenderEffect.createBlurEffect(radiusX, radiusY, android.graphics.Shader.TileMode.CLAMP))
    }
}

/** Brightness offset (-1..1), contrast and saturation factors (1 = unchanged). */
fun BackdropEffectScope.colorControls(brightness: Float, contrast: Float, saturation: Float) {
    if (Build.VERSION.SDK_INT < 31) return
    val offset = (brightness + (1f - contrast) / 2f) * 255f
    val matrix = ColorMatrix().apply { setSaturation(saturation) }
    matrix.postConcat(
        ColorMatrix(
            floatArrayOf(
                contrast, 0f, 0f, 0f, offset,
                0f, contrast, 0f, 0f, offset,
                0f, 0f, contrast, 0f, offset,
                0f, 0f, 0f, 1f, 0f,
            ),
        ),
    )
    chain(RenderEffect.createColorFilterEffect(ColorMatrixColorFilter(matrix)))
}

private class SurfacePosition { var coordinates: LayoutCoordinates? = null }

/** Draws [backdrop] behind this surface, clipped to [shape] and passed through [effects]. */
fun Modifier.drawBackdrop(
    backdrop: Backdrop,
    shape: () -> Shape,
    effects: BackdropEffectScope.() -> Unit,
    highlight: (() -> Any?)? = null,
    layerBlock: (GraphicsLayerScope.() -> Unit)? = null,
    onDrawSurface: (DrawScope.() -> Unit)? = null,
): Modifier = composed {
    val density = LocalDensity.current
    val position = remember { SurfacePosition() }
    val layer = rememberGraphicsLayer()
    onGloballyPositioned { position.coordinates = it }
        .graphicsLayer {
            layerBlock?.invoke(this)
            this.shape = shape()
            clip = true
        }
        .drawBehind {
            val scope = BackdropEffectScope(density).apply(effects)
            layer.renderEffect = scope.effect?.asComposeRenderEffect()
            layer.record { with(backdrop) { drawBackdrop(density, position.coordinates, null, 1) } }
            drawLayer(layer)
            onDrawSurface?.invoke(this)
        }
}

@Composable
fun rememberLayerBackdrop(): LayerBackdrop = liquidglass.backdrop.rememberLayerBackdrop()

/** Records what this modifier wraps into [backdrop] (and draws it as usual). */
fun Modifier.layerBackdrop(backdrop: LayerBackdrop): Modifier = recordInto(backdrop)
