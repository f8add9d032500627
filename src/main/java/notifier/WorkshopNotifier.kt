package notifier

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback

/** Tells the user, by a haptic tick, that a pull-to-act gesture is armed. */
class WorkshopNotifier(private val haptic: HapticFeedback) {
    fun onThresholdReached() {
        haptic.performHapticFeedback(HapticFeedbackType.GestureThresholdActivate)
    }
}

@Composable
fun rememberWorkshopNotifier(): WorkshopNotifier {
    val haptic = LocalHapticFeedback.current
    return remember(haptic) { WorkshopNotifier(haptic) }
}
