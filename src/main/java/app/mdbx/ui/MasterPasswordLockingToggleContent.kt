/*
 * Composable body that shows SecurityQuestionsSetupScreenKt.SecurityQuestionConfigCardWrapper for
 * a SecurityManager, padded 16 dp beyond the given padding. Both of its callbacks move the shared
 * section state to MASTER_PASSWORD_LOCKING through ScreenFactory.navigateToScreen. They are
 * remembered on first composition, so recompositions reuse the same lambda objects.
 */
package app.mdbx.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import state.SecurityManager

internal class MasterPasswordLockingToggleContent(private val securityManager: SecurityManager, private val padding: Dp, private val buttonState: MutableState<SettingsSection?>) : (Composer, Int) -> Unit {
    fun drawContent(composer: Composer, changed: Int) {
        // Returns early and keeps the last output when the composer is skipping and the caller
        // reports no change.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(-1503479111, changed, -1, "raltatix.ru.monica.ui.screens.MonicaSteamSettingsScreen.<anonymous>.<anonymous> (MonicaSteamSettingsScreen.kt:336)")
        }
        composer.startReplaceGroup(-1922483292)
        var invoke = composer.rememberedValue()
        // Only an empty slot causes the lambda to be created, so it captures buttonState as it was
        // at first composition.
        if (invoke == Composer.Empty) {
            invoke = { masterPasswordLockOne(buttonState) }
            composer.updateRememberedValue(invoke)
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(-1922478108)
        var invoke2 = composer.rememberedValue()
        if (invoke2 == Composer.Empty) {
            invoke2 = { masterPasswordLockTwo(buttonState) }
            composer.updateRememberedValue(invoke2)
        }
        composer.endReplaceGroup()
        // With a padding of 0 dp, the card receives 16 dp.
        SecurityQuestionsSetupScreenKt.SecurityQuestionConfigCardWrapper(securityManager, invoke as () -> Unit, invoke2 as () -> Unit, padding + 16.dp, composer, SecurityManager.`$stable` or 432, 0)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    override fun invoke(p1: Composer, p2: Int) {
        drawContent(p1, p2.toInt())
    }

    private fun masterPasswordLockOne(buttonState: MutableState<SettingsSection?>) {
        ScreenFactory.navigateToScreen(buttonState, SettingsSection.MASTER_PASSWORD_LOCKING)
    }

    /**
     * Both callbacks lead to the same section.
     */
    private fun masterPasswordLockTwo(buttonState: MutableState<SettingsSection?>) {
        ScreenFactory.navigateToScreen(buttonState, SettingsSection.MASTER_PASSWORD_LOCKING)
    }
}
