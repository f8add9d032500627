package anim

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut

/** Transitions between the login, security-question and reset-password screens of the app lock. */
object AuthTransitions {
    private const val DURATION_MILLIS = 220

    fun enterTransition(enabled: Boolean): EnterTransition =
        if (enabled) fadeIn(tween(DURATION_MILLIS)) else EnterTransition.None

    fun exitTransition(enabled: Boolean): ExitTransition =
        if (enabled) fadeOut(tween(DURATION_MILLIS)) else ExitTransition.None
}
