package haptic

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback

/** The haptic ticks of the pull-to-search gesture. */
class HapticFeedbackHelper(private val haptic: HapticFeedback) {
    /** The tick felt when a pull crosses its trigger distance. */
    fun performThresholdFeedback() {
        haptic.performHapticFeedback(HapticFeedbackType.GestureThresholdActivate)
    }
}

@Composable
fun rememberHapticFeedbackHelper(): HapticFeedbackHelper {
    val haptic = LocalHapticFeedback.current
    return remember(haptic) { HapticFeedbackHelper(haptic) }
}
