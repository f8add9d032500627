package ui.scale

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import app.vault2.UiScale

/**
 * Shows [content] with the current density and font scale scaled by [scalePercent] (clamped by
 * [UiScale]), so every dp and sp inside grows or shrinks with the interface-scale setting.
 */
@Composable
fun provideInterfaceScale(scalePercent: Int, content: @Composable () -> Unit) {
    val density = LocalDensity.current
    val scaled = Density(
        density = UiScale.instance.scaleFloat(density.density, scalePercent),
        fontScale = UiScale.instance.scaleFloat(density.fontScale, scalePercent),
    )
    CompositionLocalProvider(LocalDensity provides scaled) {
        content()
    }
}
