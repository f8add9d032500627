/*
 * Top-bar slot content: an IconButton that calls onBack when pressed, with its icon drawn by the
 * shared SteamSettingsSingletons.backIconLambda.
 */
package app.mdbx.ui

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class SteamDockOrderTopBarContent(private val onBack: () -> Unit) : (Composer, Int) -> Unit {
    fun drawContent(composer: Composer, changed: Int) {
        // Nothing is redrawn when the composer is skipping and the caller reports no change.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(1284234069, changed, -1, "raltatix.ru.monica.ui.screens.SteamDockOrderScreen.<anonymous>.<anonymous> (MonicaSteamSettingsScreen.kt:471)")
        }
        // onBack is passed straight through as the click handler, with no state of its own added.
        IconButton(onBack, null, false, null, null, null, SteamSettingsSingletons.backIconLambda, composer, 1572864, 62)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    override fun invoke(p1: Composer, p2: Int) {
        drawContent(p1, p2.toInt())
    }
}
