/*
 * Draws a single-choice segmented button row with one button per DockStyle entry, in the enum's
 * declared order. The current choice is read from the shared MutableState through
 * ScreenFactory.currentDockMode. Tapping a button writes the new style back into that state
 * through ScreenFactory.updateDockMode and then passes it to onSelect. DockOrderStyleContent draws
 * each button's label.
 */
package app.mdbx.ui

import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dock.DockStyle

internal class DockOrderSegmentedRowContent(private val buttonState: MutableState<DockStyle>, private val onSelect: (DockStyle) -> Unit) : (SingleChoiceSegmentedButtonRowScope, Composer, Int) -> Unit {
    fun drawContent(segmentedRowScope: SingleChoiceSegmentedButtonRowScope, composer: Composer, changed: Int) {
        var dirty = changed
        // The composer compares the scope itself only when the caller left the scope's flag bits
        // unset; 4 marks the scope as changed and 2 as unchanged.
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.changed(segmentedRowScope)) 4 else 2
        }
        // For example, changed 16 with an unchanged scope gives dirty 18, which passes this test,
        // while changed 0 gives dirty 2, which fails it, so the row is drawn again.
        if ((dirty and 19) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(-1628867077, dirty, -1, "raltatix.ru.monica.ui.screens.SteamDockOrderScreen.<anonymous>.<anonymous>.<anonymous> (MonicaSteamSettingsScreen.kt:503)")
        }
        // d is the button's position, which itemShape uses together with the entry count so each
        // shape fits its place in the row.
        var d = 0
        for (entry in DockStyle.entries) {
            val selected = ScreenFactory.currentDockMode(buttonState) == entry
            composer.startReplaceGroup(-1074730551)
            // The click lambda is rebuilt only when the state, the entry or onSelect changes;
            // otherwise the remembered one is reused.
            val z = composer.changed(buttonState) or composer.changed(entry) or composer.changed(onSelect)
            var value = composer.rememberedValue()
            if (z || value == Composer.Empty) {
                value = { selectDockOption(entry, onSelect, buttonState) }
                composer.updateRememberedValue(value)
            }
            composer.endReplaceGroup()
            SegmentedButton(segmentedRowScope, selected, value as () -> Unit, SegmentedButtonDefaults.itemShape(d, DockStyle.entries.size, null, composer, 3072, 4), with(segmentedRowScope) { Modifier.weight(1.0f) }.heightIn(48.dp), false, null, null, null, null, null, rememberComposableLambda(441843088, true, DockOrderStyleContent(entry), composer, 54), composer, dirty and 14, 48, 1008)
            d += 1
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    override fun invoke(p1: SingleChoiceSegmentedButtonRowScope, p2: Composer, p3: Int) {
        drawContent(p1, p2, p3.toInt())
    }

    /**
     * The state is written first, and then onSelect is told about the same style.
     */
    private fun selectDockOption(style: DockStyle, onSelect: (DockStyle) -> Unit, buttonState: MutableState<DockStyle>) {
        ScreenFactory.updateDockMode(buttonState, style)
        onSelect.invoke(style)
    }
}
