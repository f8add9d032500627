package liquidglass.render

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import liquidglass.backdrop.Backdrop
import liquidglass.backdrop.LayerBackdrop
import top.yukonga.miuix.kmp.blur.BackdropEffectScope


/** The shared page backdrop that glass surfaces draw behind themselves. */
val BackdropHolder.backdrop: Backdrop get() = delegate

/** Lens of the dock body: refraction band [refractionHeight] px high, displacing by [refractionAmount] px. */
fun BackdropEffectScope.dockLens(refractionHeight: Float, refractionAmount: Float) =
    lens(refractionHeight, refractionAmount)

/** Lens of the dock's selection indicator, with optional depth and chromatic aberration. */
fun BackdropEffectScope.indicatorLens(
    refractionHeight: Float,
    refractionAmount: Float,
    depthEffect: Boolean,
    chromaticAberration: Float,
) = lens(refractionHeight, refractionAmount, depthEffect, chromaticAberration)

/** Inner shadow rim of a glass surface (see [applyShadow]). */
fun Modifier.liquidGlassInnerShadow(shape: Shape, shadow: () -> LiquidGlassInnerShadow?): Modifier =
    applyShadow(shape, shadow)

/** What the dock indicator refracts: the page backdrop with the dock's tinted layer over it. */
@Composable
fun rememberDockIndicatorBackdrop(backdrop: Backdrop, dockLayer: LayerBackdrop): Backdrop =
    rememberSteamCombinedBackdrop(backdrop, dockLayer)
