package liquidglass.render

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import liquidglass.backdrop.Backdrop
import liquidglass.backdrop.LayerBackdrop
import liquidglass.backdrop.RuntimeShaderSupport
import liquidglass.backdrop.layerBackdrop
import liquidglass.backdrop.rememberLayerBackdrop

/**
 * Checks if the current device supports rendering liquid glass effect
 *
 * @return `true` if eligible, `false` if not
 */
fun isLiquidGlassSupported() = RuntimeShaderSupport.isSupported()

/**
 * Combines two [backdrops] into one [Backdrop]
 */
@Composable
fun rememberSteamCombinedBackdrop(
    first: Backdrop,
    second: Backdrop,
): Backdrop = remember(first, second) { CombinedBackdrop(first, second) }

/**
 * Creates and remembers a [LayerBackdrop] wrapped in [BackdropHolder]
 */
@Composable
fun rememberSteamLiquidGlassBackdrop(): BackdropHolder {
    // This one instance must be shared by applyBackdrop and the glass surfaces that read from it.
    val layerBackdrop: LayerBackdrop = rememberLayerBackdrop()
    // The holder stays the same object across recompositions and is only replaced when a new layer
    // backdrop comes back.
    return remember(layerBackdrop) { BackdropHolder(layerBackdrop) }
}

/**
 * Applies a [Modifier.layerBackdrop] to the [modifier] that shares
 * the same content with the liquid glass effect.
 *
 * It should be used on a parent composable containing the both
 * your background and actual content where the liquid glass
 * looks back to it.
 *
 * @param holder The holder containing the delegate backdrop to share.
 * @param enabled Whether the backdrop is applied; if `false` the
 * modifier is returned unchanged.
 */
fun Modifier.applyBackdrop(
    holder: BackdropHolder,
    enabled: Boolean,
): Modifier = if (enabled) layerBackdrop(holder.delegate) else this
