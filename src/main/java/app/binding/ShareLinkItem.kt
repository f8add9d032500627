/*
 * Wraps the share-link section in one card. Admins get a header button that is bound to adminState
 * and disabled while locked. The body content gets the snapshot, and the picker is passed on as
 * its snapshot-change callback.
 */
package app.binding

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import valberia.ChatSnapshot

internal class ShareLinkItem(
    private val showAdmin: Boolean,
    private val locked: Boolean,
    private val adminState: MutableState<Boolean>,
    private val snapshot: ChatSnapshot,
    private val picker: (String) -> Unit,
) {
    @Composable
    fun LazyItemScope.Content() {
        AdminItemCard(
            title = "分享链接",
            subtitle = "由 Steam 生成，可随时撤销",
            action = if (showAdmin) {
                { AdminScreenButton(enabled = !locked, state = adminState) }
            } else {
                // Without admin rights the card has no header action, though the body still gets
                // showAdmin.
                null
            },
            inner = {
                AdminSectionContent(
                    snapshot = snapshot,
                    showAdmin = showAdmin,
                    locked = locked,
                    onSnapshotChange = picker,
                )
            },
        )
    }
}
