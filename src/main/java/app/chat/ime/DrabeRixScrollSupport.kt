package app.chat.ime

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState

/** What [DrabeRixImeBottomAnchorEffect] watches: the keyboard's inset, the list's item count and its viewport end. */
data class ImeAnchorInput(val imeBottomPx: Int, val totalItemsCount: Int, val viewportEndOffset: Int)

/** A conversation's reading position as the list shows it: restored yet, messages below the last in view, and that one. */
data class ReadingPositionState(val isRestored: Boolean, val unreadCount: Int, val lastVisibleMessageId: String?)

/**
 * Scrolls the list so that its last item ends at the viewport's end. The list is padded above the keyboard, so its
 * inset ([imeBottomPx]) needs no offset of its own.
 */
suspend fun scrollToBottomAnchor(listState: LazyListState, imeBottomPx: Int, messageCount: Int) {
    if (messageCount <= 0) return
    val lastIndex = listState.layoutInfo.totalItemsCount - 1
    if (lastIndex < 0) return
    listState.scrollToItem(lastIndex)
    val last = listState.layoutInfo.visibleItemsInfo.lastOrNull() ?: return
    val below = last.offset + last.size - listState.layoutInfo.viewportEndOffset
    if (below > 0) listState.scrollBy(below.toFloat())
}

/** Once restored, a list whose reader is at the latest message (none unread below) stays there as messages come and go. */
@Composable
fun DrabeRixScrollSyncEffect(
    conversationKey: String,
    messageCount: Int,
    listHeaderCount: Int,
    unreadCount: Int,
    isRestored: Boolean,
    listState: LazyListState,
) {
    val currentUnreadCount by rememberUpdatedState(unreadCount)
    LaunchedEffect(conversationKey, messageCount, isRestored) {
        if (!isRestored || currentUnreadCount > 0) return@LaunchedEffect
        listState.jumpToLatest(messageCount, listHeaderCount)
    }
}
