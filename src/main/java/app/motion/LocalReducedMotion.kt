package app.motion

import androidx.compose.runtime.staticCompositionLocalOf

/** Whether animations should be reduced (fades instead of slides); false unless a screen provides it. */
val LocalReducedMotion = staticCompositionLocalOf { false }
