/*
 * Renders the snapshot's ban list as one lazy-list card, with one row per banned account and, for
 * admins, an unban button on each row. Each row looks its Steam ID up in the friends map for a
 * badge, and an unban click hands that ID to the picker with false as the second argument. The
 * class keeps no state of its own.
 */
package app.binding

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import friends.Friend
import valberia.ChatSnapshot
import valberia.ValbeRiaBan

/**
 * All inputs are read-only vals, so showing a newer snapshot or a changed locked flag means
 * building a new instance.
 */
internal class BannedAccountsItem(
    private val snapshot: ChatSnapshot,
    private val friends: Map<String, Friend>,
    private val showAdmin: Boolean,
    private val picker: (String, Boolean) -> Unit,
    private val locked: Boolean,
) {
    @Composable
    fun LazyItemScope.Content() {
        AdminItemCard(
            title = "封禁账户",
            subtitle = "与 Steam 群组封禁列表同步",
            inner = {
                if (snapshot.bans.isEmpty()) {
                    // The placeholder appears only for an empty ban list, and forEach then adds no
                    // rows, so the two never show together.
                    EmptyStateText(text = "暂无封禁账户")
                }
                snapshot.bans.forEach { item ->
                    FriendRow(
                        name = item.steamId,
                        badge = friends[item.steamId],
                        // Without a reason, the ban time is shown instead.
                        meta = item.reason.ifBlank { formatBannedAt(item.bannedAt) },
                        action = if (showAdmin) {
                            {
                                // This button exists only when showAdmin is true; while locked it
                                // is shown disabled rather than left out.
                                Button(
                                    onClick = { onUnbanClick(picker, item) },
                                    enabled = !locked,
                                    content = getReleaseButtonLambda(),
                                )
                            }
                        } else {
                            // A null action gives non-admins a row with no button at all.
                            null
                        },
                    )
                }
            },
        )
    }

    private fun onUnbanClick(
        picker: (String, Boolean) -> Unit,
        item: ValbeRiaBan,
    ) {
        // The picker gets the row's Steam ID and a fixed false flag.
        picker(item.steamId, false)
    }
}
