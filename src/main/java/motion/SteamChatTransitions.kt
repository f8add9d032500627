package motion

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally

/** The chat screen's page change: a short fade and slide in, or none when animations are off. */
fun steamChatEnterTransition(animationsEnabled: Boolean): EnterTransition =
    if (animationsEnabled) fadeIn(tween(220)) + slideInHorizontally(tween(220)) { width -> width / 8 } else EnterTransition.None

fun steamChatExitTransition(animationsEnabled: Boolean): ExitTransition =
    if (animationsEnabled) fadeOut(tween(160)) else ExitTransition.None
