package steam.chat.ui2

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

/** The side panels a conversation can open: the conversation's details, the message search, and the group administration. */
enum class UserRole {
    INFO,
    SEARCH,
    ADMIN,
}

/**
 * Back on the chat screen closes the innermost open layer: a side panel, then the add-friend mode,
 * then the new-chat panel, then the open thread or room. At the list level back is left to the host,
 * except on the standalone screen where nothing is open to close.
 */
@Composable
internal fun DrabeRixBackHandler(
    isStandalone: Boolean,
    showNewChatPanel: Boolean,
    isAddingFriend: Boolean,
    activePanel: UserRole?,
    hasOpenThread: Boolean,
    hasOpenRoom: Boolean,
    onShowNewChatPanel: (Boolean) -> Unit,
    onAddingFriend: (Boolean) -> Unit,
    onActivePanel: (UserRole?) -> Unit,
    onCloseThread: () -> Unit,
    onCloseRoom: () -> Unit,
) {
    val enabled = activePanel != null || isAddingFriend || showNewChatPanel || hasOpenThread || hasOpenRoom
    BackHandler(enabled = enabled) {
        when {
            activePanel != null -> onActivePanel(null)
            isAddingFriend -> onAddingFriend(false)
            showNewChatPanel -> onShowNewChatPanel(false)
            hasOpenThread -> onCloseThread()
            hasOpenRoom -> onCloseRoom()
        }
    }
}
