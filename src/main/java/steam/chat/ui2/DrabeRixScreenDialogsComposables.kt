/*
 * Supplies three fixed text labels for a Steam voice-call invitation dialog. Two RowScope lambdas
 * give the accept and reject button labels, and one plain lambda gives the invitation message.
 * Each is held in an object field so a single instance is reused. Each wraps its Text in the same
 * skip check and guarded trace start/end pair as the other singletons.
 */
package steam.chat.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

// Composable lambda singletons used by the Steam chat screen dialogs.
object DrabeRixScreenDialogsComposables {
    /**
     * The RowScope receiver fits a Material button's content slot. The skip test masks 0x11 and
     * expects 16, unlike the 3-and-2 test used by lambdas without a receiver. For example, changed
     * of 16 passes, but 17 or 0 does not.
     */
    val acceptButton: @Composable RowScope.() -> Unit = { val composer = currentComposer; val changed = 0
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -887414272, changed, -1,
                    "raltatix.ru.monica.steam.friends.chat.ui.ComposableSingletons\$DrabeRixScreenDialogsKt.lambda-1.<anonymous> (DrabeRixScreenDialogs.kt:59)"
                )
            }
            // The label is a literal, not a string resource, so it does not follow the device
            // locale.
            Text(
                "接听",
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    val rejectButton: @Composable RowScope.() -> Unit = { val composer = currentComposer; val changed = 0
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1753721282, changed, -1,
                    "raltatix.ru.monica.steam.friends.chat.ui.ComposableSingletons\$DrabeRixScreenDialogsKt.lambda-2.<anonymous> (DrabeRixScreenDialogs.kt:62)"
                )
            }
            Text(
                "拒绝",
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    /**
     * The invitation message is a literal Chinese string like the button labels, and it uses the
     * 3-and-2 skip mask because this lambda has no receiver.
     */
    val inviteText: @Composable () -> Unit = { val composer = currentComposer; val changed = 0
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    708607065, changed, -1,
                    "raltatix.ru.monica.steam.friends.chat.ui.ComposableSingletons\$DrabeRixScreenDialogsKt.lambda-3.<anonymous> (DrabeRixScreenDialogs.kt:48)"
                )
            }
            Text(
                "收到 Steam 语音邀请",
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
