package app.mdbx.ui

import android.content.Context
import material3.Texts
import app.R.string as AppStrings
import runtime.Composer
import runtime.Tracing

/**
 * Composable lambda that emits the dialog title as plain text with default styling.
 */
internal class TitleTextContent(
    private val context: Context
) : (Composer, Int) -> Unit {

    fun renderTitleText(p1: Composer, p2: Int) {
        // Skipped only when the low two bits of p2 equal 2 and the composer allows skipping;
        // otherwise the text is emitted again.
        if ((p2 and 3) == 2 && p1.isSkipping()) {
            p1.skipToGroupEnd()
        } else {
            if (Tracing.isTraceInProgress()) {
                Tracing.traceEventStart(
                    323778650, p2, -1,
                    "raltatix.ru.monica.ui.screens.SettingsScreen.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:2268)"
                )
            }
            val string1 = context.getString(AppStrings.dialogTitle)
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
                p1,
                0,
                0,
                262142
            )
            if (Tracing.isTraceInProgress()) {
                Tracing.traceEventEnd()
            }
        }
    }

    override fun invoke(p1: Composer, p2: Int) {
        renderTitleText(p1, p2)
    }
}
