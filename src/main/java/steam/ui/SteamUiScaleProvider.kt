package steam.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import ui.scale.provideInterfaceScale

/**
 * Null default means reads outside ProvideSteamUiScale get null rather than a fallback density. A
 * static local redraws the whole subtree when the value changes.
 */
private val UiScaleLocal = staticCompositionLocalOf<Density?> { null }

/**
 * Reads the Steam interface-scale setting, applies it with [provideInterfaceScale]
 * and provides the [Density] seen inside that wrapper via [UiScaleLocal].
 */
@Composable
fun ProvideSteamUiScale(content: @Composable () -> Unit) {
    val context = LocalContext.current
    // Keyed on context, so a new context gets a new settings reader.
    val uiScaleSettings = remember(context) { UiScaleSettings(context) }
    // Until the flow first emits, 100 is passed as the scale percent.
    val scalePercent by uiScaleSettings.scaleFlow.collectAsState(initial = 100)

    provideInterfaceScale(scalePercent = scalePercent) {
        // Read inside the wrapper, so this is the density provideInterfaceScale set, not the outer
        // one.
        val scaledDensity = LocalDensity.current
        CompositionLocalProvider(UiScaleLocal provides scaledDensity) {
            SteamScaledContent(content)
        }
    }
}

/**
 * Returns the composition local holding the [Density] provided by [ProvideSteamUiScale].
 * Its value is null outside [ProvideSteamUiScale].
 */
fun getUiScaleLocal(): ProvidableCompositionLocal<Density?> = UiScaleLocal

/**
 * Sets this activity's content wrapped in [ProvideSteamUiScale].
 */
fun ComponentActivity.setSteamUiScaledContent(
    content: @Composable () -> Unit,
) {
    setContent {
        ProvideSteamUiScale(content)
    }
}

/**
 * The content shown inside the scaled wrapper of [ProvideSteamUiScale].
 */
@Composable
fun SteamScaledContent(content: @Composable () -> Unit) {
    content()
}
