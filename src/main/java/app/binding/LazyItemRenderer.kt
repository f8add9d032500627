/*
 * Renders the message row for one lazy-list index. After the change check it works out whether the
 * sender is the current user and which name to show. It then passes the message, the name, the
 * sync state and five callbacks to GroupMessageRow; invoke just forwards to render.
 */
package app.binding

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.ui.components.SyncStateHolder
import chatstate.ChatSession
import steam.friends.Friend
import valberia.ValbeRiaMessage

/**
 * Draws one message row by index. items must hold ValbeRiaMessage values, and friendsById
 * values must be Friend or null.
 */
class LazyItemRenderer(
    private val items: List<*>,
    private val snapshot: ChatSession,
    private val friendsById: Map<String, *>,
    private val syncState: SyncStateHolder,
    private val onPromote: Function1<*, *>,
    private val onMute: Function4<*, *, *, *, *>,
    private val onKick: Function2<*, *, *>,
    private val onBan: Function1<*, *>,
    private val onOpen: Function1<*, *>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    fun render(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        // When bits 6 of changed are zero, composer.changed decides for scope: 4 means changed, 2
        // means the same. Index uses bits 48 in the same way, with 32 and 16.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }

        if ((changed and 48) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }

        // The row is skipped only when dirty masked with 147 equals 146; e.g. changed 0 with both
        // inputs the same gives dirty 18, and 18 masked with 147 is 18, so the row still runs.
        if (composer.shouldExecute((dirty and 147) != 146, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(802_480_018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
            }

            val item = items.get(index) as ValbeRiaMessage
            composer.startReplaceGroup(106_969_238)
            val isMe = item.senderSteamId == snapshot.selfSteamId
            // A missing entry gives null, so the name falls back to the last 8 characters of the
            // sender ID, e.g. 1234567890 becomes 34567890.
            val friend = friendsById.get(item.senderSteamId) as Friend?
            // Without a known friend name, a shortened form of the sender's Steam ID is shown.
            val steamName = friend?.personaName ?: item.senderSteamId.takeLast(8)

            GroupMessageRow(
                item,
                isMe,
                steamName,
                syncState,
                onPromote,
                onMute,
                onKick,
                onBan,
                onOpen,
                composer,
                ValbeRiaMessage.`$stable` or (SyncStateHolder.`$stable` shl 9),
            )

            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        return this.render(scope, index, composer, changed)
    }
}
