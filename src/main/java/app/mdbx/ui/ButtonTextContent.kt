package app.mdbx.ui

import android.content.Context
import layout.RowScope
import material3.Texts
import app.R.string as AppStrings
import runtime.Composer
import runtime.Tracing

/**
 * Composable lambda that emits the button label; the RowScope receiver is passed through but never
 * used.
 */
internal class ButtonTextContent(
    private val context: Context
) : (RowScope, Composer, Int) -> Unit {

    fun renderButtonText(p1: RowScope, p2: Composer, p3: Int) {
        // Skipped only when p3 masked with 0x11 equals exactly 16 and the composer allows
        // skipping; otherwise the label is emitted again.
        if ((p3 and 0x11) == 16 && p2.isSkipping()) {
            p2.skipToGroupEnd()
        } else {
            if (Tracing.isTraceInProgress()) {
                Tracing.traceEventStart(
                    -1361582442, p3, -1,
                    "raltatix.ru.monica.ui.screens.SettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:2290)"
                )
            }
            val string1 = context.getString(AppStrings.buttonLabel)
            Texts.text(
                string1,
                null,
                0L,
                null,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                p2,
                0,
                0,
                262142
            )
            if (Tracing.isTraceInProgress()) {
                Tracing.traceEventEnd()
            }
        }
    }

    override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
        renderButtonText(p1, p2, p3)
    }
}
