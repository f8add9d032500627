/*
 * Composable body that renders ContextSettingsScreen.ContextSettingsContent with the captured
 * Android Context. It passes 0 as the changed flags, so the callee compares its inputs itself.
 */
package app.mdbx.ui

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class SteamSettingsPreviewContent(private val context: Context) : (Composer, Int) -> Unit {
    fun drawContent(composer: Composer, changed: Int) {
        // Skips when the composer is skipping and the caller's flags mark the input as unchanged,
        // which leaves the earlier content in place.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(-1035526438, changed, -1, "raltatix.ru.monica.ui.screens.MonicaSteamSettingsScreen.<anonymous>.<anonymous> (MonicaSteamSettingsScreen.kt:386)")
        }
        ContextSettingsScreen.ContextSettingsContent(context, composer, 0)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    override fun invoke(p1: Composer, p2: Int) {
        drawContent(p1, p2.toInt())
    }
}
