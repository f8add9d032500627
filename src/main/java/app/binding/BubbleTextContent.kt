package app.binding

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import valberia.ValbeRiaReaction

/**
 * This is the label content of one reaction chip.
 */
internal class BubbleTextContent(
    private val reaction: ValbeRiaReaction,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // It skips when the caller reports no change and the composer allows skipping.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1_921_423_967,
                    changed,
                    -1,
                    "raltatix.ru.monica.steam.friends.groupchat.ui.GroupMessageBubble.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ValbeRiaThread.kt:451)",
                )
            }
            Text(
                text = reaction.emoji + " " + reaction.count,
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                style = MaterialTheme.typography.w(),
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
