/*
 * Composable body that shows SteamSettingsComposables.ButtonsContent for the settings view model,
 * with the padding increased by 16 dp. It supplies three callbacks that move the shared section
 * state through ScreenFactory.navigateToScreen. One clears it to null, one selects RESET_PASSWORD
 * and one selects SECURITY_QUESTIONS. All three are built once, on first composition, and then
 * reused.
 */
package app.mdbx.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.vault.SettingsViewModel

internal class SteamSettingsButtonsContent(private val settingsViewModel: SettingsViewModel, private val padding: Dp, private val buttonState: MutableState<SettingsSection?>) : (Composer, Int) -> Unit {
    fun drawContent(composer: Composer, changed: Int) {
        // The early return keeps the previous output when the composer is skipping and nothing is
        // reported as changed.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(-960045960, changed, -1, "raltatix.ru.monica.ui.screens.MonicaSteamSettingsScreen.<anonymous>.<anonymous> (MonicaSteamSettingsScreen.kt:299)")
        }
        // Callbacks are remembered so they stay the same across recompositions
        composer.startReplaceGroup(-1922543326)
        // A slot is filled only when it holds Composer.Empty, so each lambda captures buttonState
        // from the first composition.
        var invoke = composer.rememberedValue()
        if (invoke == Composer.Empty) {
            invoke = { clearSelection(buttonState) }
            composer.updateRememberedValue(invoke)
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(-1922541189)
        var invoke2 = composer.rememberedValue()
        if (invoke2 == Composer.Empty) {
            invoke2 = { selectResetPassword(buttonState) }
            composer.updateRememberedValue(invoke2)
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(-1922536161)
        var invoke3 = composer.rememberedValue()
        if (invoke3 == Composer.Empty) {
            invoke3 = { selectSecurityQuestions(buttonState) }
            composer.updateRememberedValue(invoke3)
        }
        composer.endReplaceGroup()
        // The view model's stability bits are merged into the changed flags
        SteamSettingsComposables.ButtonsContent(settingsViewModel, invoke as () -> Unit, invoke2 as () -> Unit, invoke3 as () -> Unit, true, padding + 16.dp, composer, SettingsViewModel.`$stable` or 0x6db0, 0)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    override fun invoke(p1: Composer, p2: Int) {
        drawContent(p1, p2.toInt())
    }

    /**
     * Passing null leaves no section selected.
     */
    private fun clearSelection(buttonState: MutableState<SettingsSection?>) {
        ScreenFactory.navigateToScreen(buttonState, null as SettingsSection?)
    }

    private fun selectResetPassword(buttonState: MutableState<SettingsSection?>) {
        ScreenFactory.navigateToScreen(buttonState, SettingsSection.RESET_PASSWORD)
    }

    /**
     * Each selector writes one section value to the shared buttonState, so the most recent call
     * decides the section.
     */
    private fun selectSecurityQuestions(buttonState: MutableState<SettingsSection?>) {
        ScreenFactory.navigateToScreen(buttonState, SettingsSection.SECURITY_QUESTIONS)
    }
}
