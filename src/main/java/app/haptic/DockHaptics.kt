package app.haptic

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback

/** Haptic tick of the bottom dock when a tab is chosen. */
class DockHaptics(private val feedback: HapticFeedback) {
    fun performHaptic() = feedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
}

@Composable
fun rememberDockHaptics(): DockHaptics {
    val feedback = LocalHapticFeedback.current
    return remember(feedback) { DockHaptics(feedback) }
}
