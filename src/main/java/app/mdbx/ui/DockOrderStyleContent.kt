/*
 * Composable body that shows the localized name of one DockStyle as a Text, used as the label
 * inside a segmented button.
 */
package app.mdbx.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import app.dock.DockStyle
import app.R.string as AppStrings

internal class DockOrderStyleContent(private val style: DockStyle) : (Composer, Int) -> Unit {
    fun drawContent(composer: Composer, changed: Int) {
        // Drawing is skipped when the composer is skipping and the caller's flags report that
        // nothing changed.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(441843088, changed, -1, "raltatix.ru.monica.ui.screens.SteamDockOrderScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MonicaSteamSettingsScreen.kt:518)")
        }
        // The when covers both DockStyle values, each mapped to its own string resource. Because
        // it is an expression, a new enum value will not compile here until it is given a string.
        Text(stringResource(when (style) {
            DockStyle.LIQUID_GLASS -> AppStrings.dockStyleLiquidGlass
            DockStyle.FIXED -> AppStrings.dockStyleFixed
        }, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 0, 24576, 245758)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    override fun invoke(p1: Composer, p2: Int) {
        drawContent(p1, p2.toInt())
    }
}
