/*
 * Fills the body of the member-admin section. With no members it shows an empty-list notice;
 * otherwise it renders one row per member through renderItem, passing the friend found by Steam
 * ID, both permission flags and four remembered click handlers. Promote hands the member to
 * promoteMember with promoteState; mute, kick and ban hand it to requestModeration with
 * moderationState.
 */
package app.binding

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import steam.friends.Friend
import valberia.ChatSnapshot
import valberia.ValbeRiaMember
import androidx.compose.foundation.layout.ColumnScope

internal class AdminSectionBody(
    private val snapshot: ChatSnapshot,
    private val friendsBySteamId: Map<String, Friend>,
    private val canModerate: Boolean,
    private val canManageRoles: Boolean,
    private val promoteState: MutableState<ValbeRiaMember?>,
    private val moderationState: MutableState<MemberAction?>,
) : Function3<ColumnScope, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(adminSection: ColumnScope, composer: Composer, changed: Int) {
        // When bits 0x11 of changed equal 0x10 and the composer is skipping, the previous output
        // is kept and no tracing or member work runs.
        if ((changed and 0x11) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -345_590_742,
                    changed,
                    -1,
                    "raltatix.ru.monica.steam.friends.groupchat.ui.SteamGroupAdminScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SteamGroupAdminScreen.kt:224)",
                )
            }
            // This replace group keeps the slot layout the same whether or not the notice is
            // emitted; with no members the notice shows and the loop below draws nothing.
            composer.startReplaceGroup(412_755_531)
            if (snapshot.members.isEmpty()) {
                AdminEmptyText("Steam 未返回成员列表", composer, 6)
            }
            composer.endReplaceGroup()

            snapshot.members.forEach { member ->
                val friend = friendsBySteamId[member.steamId]
                composer.startReplaceGroup(14_826_915)
                val promoteChanged = composer.changedInstance(member)
                var promote = composer.rememberedValue()
                // A new lambda is stored on first composition, while the slot still holds
                // Composer.Empty, or when changedInstance sees a different member object at this
                // position; otherwise the stored lambda is reused.
                if (promoteChanged || promote === Composer.Empty) {
                    promote = { promoteMember(promoteState, member) }
                    composer.updateRememberedValue(promote)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(14_829_104)
                val muteChanged = composer.changedInstance(member)
                var mute = composer.rememberedValue()
                if (muteChanged || mute === Composer.Empty) {
                    // Mute, kick and ban differ only in the ModerationAction wrapped with the
                    // member in MemberAction.
                    mute = { requestModeration(moderationState, MemberAction(member, ModerationAction.MUTE)) }
                    composer.updateRememberedValue(mute)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(14_832_688)
                val kickChanged = composer.changedInstance(member)
                var kick = composer.rememberedValue()
                if (kickChanged || kick === Composer.Empty) {
                    kick = { requestModeration(moderationState, MemberAction(member, ModerationAction.KICK)) }
                    composer.updateRememberedValue(kick)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(14_836_239)
                val banChanged = composer.changedInstance(member)
                var ban = composer.rememberedValue()
                if (banChanged || ban === Composer.Empty) {
                    ban = { requestModeration(moderationState, MemberAction(member, ModerationAction.BAN)) }
                    composer.updateRememberedValue(ban)
                }
                composer.endReplaceGroup()
                // The remembered values come back untyped, so they are cast to () -> Unit here; a
                // member with no friend entry gets null.
                renderItem(
                    member,
                    friend,
                    canModerate,
                    canManageRoles,
                    promote as () -> Unit,
                    mute as () -> Unit,
                    kick as () -> Unit,
                    ban as () -> Unit,
                    composer,
                    0,
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
