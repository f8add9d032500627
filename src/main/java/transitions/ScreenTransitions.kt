package transitions

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition

/** A full screen's entry, as [pageEnterTransition] draws a sub-page's; none with reduced motion. */
fun screenEnterTransition(reduceMotion: Boolean): EnterTransition =
    pageEnterTransition(if (reduceMotion) 0 else SCREEN_TRANSITION_MILLIS)

fun screenExitTransition(reduceMotion: Boolean): ExitTransition =
    pageExitTransition(if (reduceMotion) 0 else SCREEN_TRANSITION_MILLIS)

private const val SCREEN_TRANSITION_MILLIS = 300
