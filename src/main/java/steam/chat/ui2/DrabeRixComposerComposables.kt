/*
 * Holds four composable lambdas for the chat composer. Each one is stored once in an object field,
 * so the same instance is reused wherever it is passed as slot content. Each body wraps its UI
 * call between traceEventStart and traceEventEnd, and both calls sit behind isTraceInProgress, so
 * tracing costs only a check when it is off. The lambdas share no state. animatedContent gets a
 * Boolean from its caller to pick an icon, and the others draw fixed content taken from string
 * resources.
 */
package steam.chat.ui2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R.string as Strings

// Composable lambda singletons used by the Steam chat composer.
object DrabeRixComposerComposables {
    /**
     * This draws a full-width progress bar with no progress value, so it runs indeterminately. Its
     * receiver is AnimatedVisibilityScope so it can be passed as the content of an
     * AnimatedVisibility, but the body never uses that receiver.
     */
    val animatedVisibility: @Composable AnimatedVisibilityScope.() -> Unit = { val changed = 0
        if (isTraceInProgress()) {
            // The key given here must equal the one passed to t1.m_2.b above. t_2.o and t_2.n sit
            // under the same isTraceInProgress() check so they always come in pairs.
            traceEventStart(
                -1939139082, changed, -1,
                "raltatix.ru.monica.steam.friends.chat.ui.ComposableSingletons\$DrabeRixComposerKt.lambda-1.<anonymous> (DrabeRixComposer.kt:128)"
            )
        }
        LinearProgressIndicator(Modifier.fillMaxWidth())
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    /**
     * The body is skipped only when the low two bits of changed equal 2 and composer.skipping holds.
     * For example, changed of 2 or 6 can skip, but 1 or 3 cannot.
     */
    val icon: @Composable () -> Unit = { val composer = currentComposer; val changed = 0
        if ((changed and 3) == 2 && composer.skipping) {
            // skipToGroupEnd lets the composer keep what this group emitted last time instead of
            // emitting the Close icon again.
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1797407142, changed, -1,
                    "raltatix.ru.monica.steam.friends.chat.ui.ComposableSingletons\$DrabeRixComposerKt.lambda-2.<anonymous> (DrabeRixComposer.kt:152)"
                )
            }
            // The Close icon gets a localized content description, so accessibility services can
            // announce it.
            Icon(
                Icons.Default.Close,
                stringResource(Strings.composerIconDescription),
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    /**
     * This uses the same skip check and trace wrapping as icon, here around a single localized
     * Text label.
     */
    val text: @Composable () -> Unit = { val composer = currentComposer; val changed = 0
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    766176977, changed, -1,
                    "raltatix.ru.monica.steam.friends.chat.ui.ComposableSingletons\$DrabeRixComposerKt.lambda-3.<anonymous> (DrabeRixComposer.kt:213)"
                )
            }
            Text(
                stringResource(Strings.composerText),
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    /**
     * The Boolean is the target state from an AnimatedContent. When isExpanded is true it shows
     * the Send icon, and when false the upward arrow. When the state flips, AnimatedContent
     * animates between the two icons.
     */
    val animatedContent: @Composable AnimatedContentScope.(Boolean) -> Unit = { isExpanded -> val changed = 0
        if (isTraceInProgress()) {
            traceEventStart(
                1872983207, changed, -1,
                "raltatix.ru.monica.steam.friends.chat.ui.ComposableSingletons\$DrabeRixComposerKt.lambda-4.<anonymous> (DrabeRixComposer.kt:267)"
            )
        }
        Icon(
            if (isExpanded) {
                // The AutoMirrored variant is flipped in right-to-left layouts, so the arrow
                // points in the reading direction.
                Icons.AutoMirrored.Filled.Send
            } else {
                Icons.Default.ArrowUpward
            },
            stringResource(Strings.composerToggleDescription),
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
