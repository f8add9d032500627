package transitions

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally

/** A sub-page's entry: it fades in while sliding a little from the end; none for a duration of 0. */
fun pageEnterTransition(durationMillis: Int): EnterTransition =
    if (durationMillis <= 0) EnterTransition.None
    else fadeIn(tween(durationMillis)) + slideInHorizontally(tween(durationMillis)) { width -> width / 6 }

/** The page being left fades out over the same duration. */
fun pageExitTransition(durationMillis: Int): ExitTransition =
    if (durationMillis <= 0) ExitTransition.None
    else fadeOut(tween(durationMillis)) + slideOutHorizontally(tween(durationMillis)) { width -> -width / 12 }
