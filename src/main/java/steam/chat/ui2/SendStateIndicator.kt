/*
 * Animates the send icon whenever the enabled flag changes; the icon is the same in both states,
 * so the transition itself is the visible cue.
 */
package steam.chat.ui2

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal class SendStateIndicator(
    private val isEnabled: Boolean,
) {
    @Composable
    fun RenderContent() {
        AnimatedContent(
            targetState = isEnabled,
            transitionSpec = { buildTransition(this) },
            label = "DrabeRixSendState",
        ) {
            Icon(Icons.AutoMirrored.Filled.Send, contentDescription = null)
        }
    }

    /**
     * The incoming icon fades in on a spring of stiffness 400 and scales up from 75 percent, while
     * the outgoing one fades out and shrinks to 75 percent, with both running together.
     */
    private fun buildTransition(
        scope: AnimatedContentTransitionScope<Boolean>,
    ) = scope.run {
        (fadeIn(animationSpec = spring(stiffness = 400f)) +
            scaleIn(animationSpec = spring(), initialScale = 0.75f)) togetherWith
            (fadeOut() + scaleOut(targetScale = 0.75f))
    }
}
