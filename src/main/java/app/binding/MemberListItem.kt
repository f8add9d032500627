/*
 * Draws the member-admin section as one lazy-list item. It calls AdminSection with a title, a
 * subtitle, null as the third argument and a body built from AdminSectionBody, which receives all
 * six fields unchanged.
 */
package app.binding

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import steam.friends.Friend
import valberia.ChatSnapshot
import valberia.ValbeRiaMember

internal class MemberListItem(
    private val snapshot: ChatSnapshot,
    private val friendsBySteamId: Map<String, Friend>,
    private val canModerate: Boolean,
    private val canManageRoles: Boolean,
    private val promoteState: MutableState<ValbeRiaMember?>,
    private val moderationState: MutableState<MemberAction?>,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        // When bits 0x11 of changed equal 0x10 and the composer is skipping, the previous output
        // is kept; tracing starts and ends only on the drawing path.
        if ((changed and 0x11) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -66_955_596,
                    changed,
                    -1,
                    "raltatix.ru.monica.steam.friends.groupchat.ui.SteamGroupAdminScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SteamGroupAdminScreen.kt:223)",
                )
            }
            // The body lambda is remembered under key -345_590_742, the same value
            // AdminSectionBody passes to its own trace event.
            AdminSection(
                "群成员",
                "管理角色、禁言、移出与封禁",
                null,
                rememberComposableLambda(
                    -345_590_742,
                    true,
                    AdminSectionBody(snapshot, friendsBySteamId, canModerate, canManageRoles, promoteState, moderationState),
                    composer,
                    54,
                ),
                composer,
                0xC36,
                4,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
