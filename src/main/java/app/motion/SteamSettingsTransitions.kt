package app.motion

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally

/**
 * Transitions between settings sections, chosen by the stored transition style name: "none",
 * "fade", "scale", or a slide (the default).
 */
fun steamSettingsEnterTransition(transitionStyle: String): EnterTransition = when (transitionStyle.lowercase()) {
    "none" -> EnterTransition.None
    "fade" -> fadeIn()
    "scale" -> scaleIn(initialScale = 0.92f) + fadeIn()
    else -> slideInHorizontally { it / 4 } + fadeIn()
}

fun steamSettingsExitTransition(transitionStyle: String): ExitTransition = when (transitionStyle.lowercase()) {
    "none" -> ExitTransition.None
    "fade" -> fadeOut()
    "scale" -> scaleOut(targetScale = 1.04f) + fadeOut()
    else -> slideOutHorizontally { -it / 4 } + fadeOut()
}
