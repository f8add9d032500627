/*
 * Lists the snapshot's pending invites in one lazy-list card, with one row per invited Steam ID.
 * Each row takes its badge from the friends map. For admins, each row also gets a revoke button,
 * and a click passes that ID to the picker. The card only reads the snapshot; any change is up to
 * the picker.
 */
package app.binding

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import friends.Friend
import valberia.ChatSnapshot
import valberia.ValbeRiaInvite

internal class PendingInvitesItem(
    private val snapshot: ChatSnapshot,
    private val friends: Map<String, Friend>,
    private val showAdmin: Boolean,
    private val picker: (String) -> Unit,
    private val locked: Boolean,
) {
    @Composable
    fun LazyItemScope.Content() {
        AdminItemCard(
            title = "已邀请账户",
            subtitle = "尚未加入群组的 Steam 账户",
            inner = {
                if (snapshot.invites.isEmpty()) {
                    // Shown only for an empty invite list, where the loop below adds no rows.
                    EmptyStateText(text = "暂无待处理邀请")
                }
                snapshot.invites.forEach { item ->
                    FriendRow(
                        name = item.steamId,
                        badge = friends[item.steamId],
                        action = if (showAdmin) {
                            {
                                // The button is built only for admins and is disabled while
                                // locked.
                                Button(
                                    onClick = { onInviteClick(picker, item) },
                                    enabled = !locked,
                                    content = getRevokeButtonLambda(),
                                )
                            }
                        } else {
                            null
                        },
                    )
                }
            },
        )
    }

    private fun onInviteClick(
        picker: (String) -> Unit,
        item: ValbeRiaInvite,
    ) {
        // Unlike the ban picker, this one takes only the Steam ID, with no extra flag.
        picker(item.steamId)
    }
}
